/*
 * Adds a list of NeiBean entries as data on top of whatever BaseResponse carries.
 */
package com.velterio.ncov.entity;

import java.util.List;

public class NeiResponse extends BaseResponse {
    private List<NeiBean> data;

    public List<NeiBean> getData() {
        return data;
    }

    public void setData(List<NeiBean> data) {
        this.data = data;
    }
}
