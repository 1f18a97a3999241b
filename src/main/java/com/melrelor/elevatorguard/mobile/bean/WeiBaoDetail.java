/*
 * Details of one maintenance run: begin and end times as strings, the names of the workers and the
 * per-item results as WeiBaoItem entries.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一次维保的详情
 */
public class WeiBaoDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String maintainBeginDtm;
    private String maintainEndDtm;
    /**
     * 维保人员
     */
    private List<String> userAlias;
    private List<WeiBaoItem> maintainItems;

    public String getMaintainBeginDtm() {
        return maintainBeginDtm;
    }

    public String getMaintainEndDtm() {
        return maintainEndDtm;
    }

    /**
     * A list here, while WeiBaoRecordInfo holds a single alias string.
     */
    public List<String> getUserAlias() {
        return userAlias;
    }

    public List<WeiBaoItem> getMaintainItems() {
        return maintainItems;
    }
}
