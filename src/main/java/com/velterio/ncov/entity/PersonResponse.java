/*
 * Adds a single PersonBean as data on top of whatever BaseResponse carries.
 */
package com.velterio.ncov.entity;

public class PersonResponse extends BaseResponse {
    private PersonBean data;

    public PersonBean getData() {
        return data;
    }

    public void setData(PersonBean data) {
        this.data = data;
    }
}
