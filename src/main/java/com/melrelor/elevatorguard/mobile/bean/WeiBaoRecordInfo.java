/*
 * One maintenance record in an elevator's history: plan id, end time, worker alias and cycle.
 */
package com.melrelor.elevatorguard.mobile.bean;

import com.melrelor.elevatorguard.mobile.bean.TagListDetail.Cycle;

import java.io.Serializable;

/**
 * 电梯的一条维保记录
 */
public class WeiBaoRecordInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long planId;
    /**
     * 维保结束时间，未完成时为"尚未维保"
     */
    private String maintainEndDtm;
    private String userAlias;
    private Cycle maintainCycle;

    public long getPlanId() {
        return planId;
    }

    public String getMaintainEndDtm() {
        return maintainEndDtm;
    }

    /**
     * A single alias here, unlike WeiBaoDetail, which lists several.
     */
    public String getUserAlias() {
        return userAlias;
    }

    /**
     * Shares TagListDetail.Cycle, so Cycle.getValueByKey gives its label resource, or 0 when it is
     * null.
     */
    public Cycle getMaintainCycle() {
        return maintainCycle;
    }
}
