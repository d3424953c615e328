/*
 * Region id and display name, read-only after deserialization and Serializable for Intent extras.
 */
package com.velterio.ncov.entity;

import java.io.Serializable;

/**
 * 县 / 区
 */
public class RegionBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
