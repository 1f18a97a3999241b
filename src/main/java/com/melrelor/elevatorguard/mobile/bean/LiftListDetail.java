/*
 * One elevator row in a list: id, name, address and latest maintenance end time.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;

/**
 * 电梯列表中的一部电梯
 */
public class LiftListDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private long liftId;
    private String liftName;
    private String locationAddress;
    /**
     * 最近一次维保的结束时间
     */
    private String maxMaintainEndDtm;

    /**
     * A primitive long, so it reads 0 when the id was never set.
     */
    public long getLiftId() {
        return liftId;
    }

    public String getLiftName() {
        return liftName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getMaxMaintainEndDtm() {
        return maxMaintainEndDtm;
    }
}
