/*
 * Carries one nei entry (an id, a name, a sort letter and an HTML form of the name) as a
 * serializable bean with one getter and one setter per field. Values are stored exactly as given,
 * and NeiResponse holds a list of these.
 */
package com.velterio.ncov.entity;

import java.io.Serializable;

public class NeiBean implements Serializable {
    private String id;
    private String neiName;
    private String sortLetter;
    private String neiNameHtml;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNeiName() {
        return neiName;
    }

    public void setNeiName(String neiName) {
        this.neiName = neiName;
    }

    public String getSortLetter() {
        return sortLetter;
    }

    public void setSortLetter(String sortLetter) {
        this.sortLetter = sortLetter;
    }

    public String getNeiNameHtml() {
        return neiNameHtml;
    }

    public void setNeiNameHtml(String neiNameHtml) {
        this.neiNameHtml = neiNameHtml;
    }
}
