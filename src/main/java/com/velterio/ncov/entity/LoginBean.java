/*
 * Read-only user record filled by deserialization; UserUtil keeps it as JSON in local settings.
 */
package com.velterio.ncov.entity;

import java.io.Serializable;

/**
 * 登录用户
 */
public class LoginBean implements Serializable {
    private String id;
    private String realname;
    private String departName;

    public String getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public String getDepartName() {
        return departName;
    }
}
