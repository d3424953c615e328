/*
 * Latest-release details: version number, date, notes and download address. All are read-only text
 * filled by deserialization.
 */
package com.velterio.ncov.entity;

import java.io.Serializable;

/**
 * 最新版本：isUpdate 为 "是" 时有更新
 */
public class VersionBean implements Serializable {
    private String versionNo;
    private String pubDate;
    private String synopsis;
    private String downloadUrl;
    /**
     * Held as text rather than a boolean, so checks must compare the exact string.
     */
    private String isUpdate;

    public String getVersionNo() {
        return versionNo;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIsUpdate() {
        return isUpdate;
    }
}
