/*
 * Login reply carrying the user record in data.
 */
package com.velterio.ncov.entity;

public class LoginResponse extends BaseResponse {
    private LoginBean data;

    public LoginBean getData() {
        return data;
    }
}
