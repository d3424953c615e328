/*
 * Holds one address record as a plain serializable bean: ids and names at the region, street, com
 * and nei levels, a building name, HTML forms of the nei name and full address, and sort letters.
 * Every field is read and written through its own accessor, with no checks. The only derived value
 * is the space-joined address that getFullAddress builds.
 */
package com.velterio.ncov.entity;

import java.io.Serializable;

public class Areas implements Serializable {
    private Integer id;
    private String comName;
    private String neiName;
    private String region;
    private String neiId;
    private String comId;
    private String streetName;
    private String streetId;
    private String regionId;
    private String sortLetters;
    private String neiNameHtml;
    private String fullAddressHtml;
    private String buildingName;

    public void setFullAddressHtml(String fullAddressHtml) {
        this.fullAddressHtml = fullAddressHtml;
    }

    /**
     * Builds the address on each call from region, streetName and comName, joined by single
     * spaces. For example, "R", "S" and "C" give "R S C", and a null field appears as the text
     * "null". It does not read the fullAddress field that setFullAddress fills.
     */
    public String getFullAddress(){
        return this.region + " " + this.streetName + " " + this.comName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNeiName() {
        return neiName;
    }

    public void setNeiName(String neiName) {
        this.neiName = neiName;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getNeiId() {
        return neiId;
    }

    public void setNeiId(String neiId) {
        this.neiId = neiId;
    }

    public String getComId() {
        return comId;
    }

    public void setComId(String comId) {
        this.comId = comId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getNeiNameHtml() {
        return neiNameHtml;
    }

    public void setNeiNameHtml(String neiNameHtml) {
        this.neiNameHtml = neiNameHtml;
    }
    public String getFullAddressHtml() {
        return fullAddressHtml;
    }

    /**
     * Stores into the fullAddress field declared below. No getter in this class returns that
     * field, because getFullAddress computes its own value.
     */
    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }


    private String fullAddress;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }
}
