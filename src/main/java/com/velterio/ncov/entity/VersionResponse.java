/*
 * Version-check reply carrying the latest release in data.
 */
package com.velterio.ncov.entity;

public class VersionResponse extends BaseResponse {
    private VersionBean data;

    public VersionBean getData() {
        return data;
    }
}
