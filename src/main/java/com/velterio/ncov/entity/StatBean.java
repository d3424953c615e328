/*
 * Holds one set of statistics as ten String fields, each with a plain getter and setter and no
 * parsing or checks, so any numeric use is left to the caller. The fields form in/out pairs for
 * nei and point at both all and part scope, plus statType and pointId. StatResponse carries one of
 * these as its data.
 */
package com.velterio.ncov.entity;

import java.io.Serializable;

public class StatBean implements Serializable {
    private String allNeiIn;
    private String allNeiOut;

    public String getStatType() {
        return statType;
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }

    /**
     * Declaring fields between methods changes nothing in Java. These and the ones further down
     * are ordinary private fields, like the two at the top.
     */
    private String allPointIn;
    private String statType;
    private String allPointOut;

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    private String pointId;
    private String partNeiIn;
    private String partNeiOut;
    private String partPointIn;
    private String partPointOut;

    public String getAllNeiIn() {
        return allNeiIn;
    }

    public void setAllNeiIn(String allNeiIn) {
        this.allNeiIn = allNeiIn;
    }

    public String getAllNeiOut() {
        return allNeiOut;
    }

    public void setAllNeiOut(String allNeiOut) {
        this.allNeiOut = allNeiOut;
    }

    public String getAllPointIn() {
        return allPointIn;
    }

    public void setAllPointIn(String allPointIn) {
        this.allPointIn = allPointIn;
    }

    public String getAllPointOut() {
        return allPointOut;
    }

    public void setAllPointOut(String allPointOut) {
        this.allPointOut = allPointOut;
    }

    public String getPartNeiIn() {
        return partNeiIn;
    }

    public void setPartNeiIn(String partNeiIn) {
        this.partNeiIn = partNeiIn;
    }

    public String getPartNeiOut() {
        return partNeiOut;
    }

    public void setPartNeiOut(String partNeiOut) {
        this.partNeiOut = partNeiOut;
    }

    public String getPartPointIn() {
        return partPointIn;
    }

    public void setPartPointIn(String partPointIn) {
        this.partPointIn = partPointIn;
    }

    public String getPartPointOut() {
        return partPointOut;
    }

    public void setPartPointOut(String partPointOut) {
        this.partPointOut = partPointOut;
    }
}
