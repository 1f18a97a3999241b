/*
 * Task in progress: its start time and its list of items.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 正在进行的维保任务及其维保项目
 */
public class StartMaintenanceTaskDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String maintainBeginDtm;
    private List<StartMaintenanceTaskItem> maintainContent;

    public String getMaintainBeginDtm() {
        return maintainBeginDtm;
    }

    public List<StartMaintenanceTaskItem> getMaintainContent() {
        return maintainContent;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through here.
     */
    public void setMaintainContent(List<StartMaintenanceTaskItem> maintainContent) {
        this.maintainContent = maintainContent;
    }
}
