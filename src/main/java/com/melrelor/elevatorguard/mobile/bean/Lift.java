/*
 * Read-only view of one elevator: name, number, type, address, the two responsible companies and
 * the latest maintenance end time, all kept as strings.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;

/**
 * 电梯基本信息
 */
public class Lift implements Serializable {
    private static final long serialVersionUID = 1L;

    private String liftName;
    /**
     * 电梯编号
     */
    private String numbers;
    /**
     * The type is a plain string, not an enum, so any value is accepted.
     */
    private String liftType;
    private String locationAddress;
    private String maintainCompanyName;
    private String propertyCompanyName;
    /**
     * Kept as the raw string; no date parsing is done here.
     */
    private String maxMaintainEndDtm;

    public String getLiftName() {
        return liftName;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getLiftType() {
        return liftType;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getMaintainCompanyName() {
        return maintainCompanyName;
    }

    public String getPropertyCompanyName() {
        return propertyCompanyName;
    }

    public String getMaxMaintainEndDtm() {
        return maxMaintainEndDtm;
    }
}
