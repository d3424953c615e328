/*
 * Adds one StatBean as data on top of whatever BaseResponse carries.
 */
package com.velterio.ncov.entity;

public class StatResponse extends BaseResponse {
    private StatBean data;

    public StatBean getData() {
        return data;
    }

    public void setData(StatBean data) {
        this.data = data;
    }
}
