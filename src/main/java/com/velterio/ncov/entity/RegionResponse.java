/*
 * Adds a list of RegionBean entries as data on top of whatever BaseResponse carries.
 */
package com.velterio.ncov.entity;

import java.util.List;

public class RegionResponse  extends BaseResponse{
    private List<RegionBean> data;

    public List<RegionBean> getData() {
        return data;
    }

    public void setData(List<RegionBean> data) {
        this.data = data;
    }
}
