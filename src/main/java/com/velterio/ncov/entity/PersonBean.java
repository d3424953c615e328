/*
 * Resident record loaded from the server and edited on the form page. Every field is a String,
 * including house, floor, unit and room numbers and the isResidence and isSojourn flags, so values
 * pass through exactly as sent, leading zeros included. Setters only store the value: nothing is
 * checked or trimmed, and null is accepted. Being Serializable, the record can travel in Intent
 * extras.
 */
package com.velterio.ncov.entity;

import java.io.Serializable;

/**
 * 住户信息。regionName、fkNeiName、regResidence、lastOutTime 与 isOutState 只由服务器给出。
 */
public class PersonBean implements Serializable {
    private String idNo;
    private String name;
    private String sex;
    private String mobileNo;
    private String workUnit;
    private String relType;
    /**
     * Only the id can be written; regionName has no setter, so after a local change the id and the
     * name can disagree until the record is reloaded from the server.
     */
    private String regionId;
    private String regionName;
    /**
     * Same split as the region: fkNeiId can be set, fkNeiName only read, so they too can disagree
     * after an edit.
     */
    private String fkNeiId;
    private String fkNeiName;
    /**
     * The location parts are held separately; this class never combines them into address.
     */
    private String houseNo;
    private String floorNo;
    private String unitNo;
    private String roomNo;
    private String address;
    /**
     * No length check happens here; any limit is applied by whatever fills the field.
     */
    private String remark;
    /**
     * Held as text, so checks must compare the exact string the server uses.
     */
    private String isResidence;
    private String isSojourn;
    private String regResidence;
    private String lastOutTime;
    private String isOutState;

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getRelType() {
        return relType;
    }

    public void setRelType(String relType) {
        this.relType = relType;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getFkNeiId() {
        return fkNeiId;
    }

    public void setFkNeiId(String fkNeiId) {
        this.fkNeiId = fkNeiId;
    }

    public String getFkNeiName() {
        return fkNeiName;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsResidence() {
        return isResidence;
    }

    public void setIsResidence(String isResidence) {
        this.isResidence = isResidence;
    }

    public String getIsSojourn() {
        return isSojourn;
    }

    public void setIsSojourn(String isSojourn) {
        this.isSojourn = isSojourn;
    }

    public String getRegResidence() {
        return regResidence;
    }

    public String getLastOutTime() {
        return lastOutTime;
    }

    public String getIsOutState() {
        return isOutState;
    }
}
