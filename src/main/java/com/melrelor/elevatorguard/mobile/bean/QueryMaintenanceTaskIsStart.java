/*
 * Answer to whether a task can begin; both flags are false unless set, so a missing field reads as
 * not allowed and not started.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;

/**
 * 维保任务能否开始
 */
public class QueryMaintenanceTaskIsStart implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 当前用户可以做这个任务
     */
    private boolean flag;
    /**
     * 任务已开始，直接进入维保项目
     */
    private boolean startMode;

    public boolean getFlag() {
        return flag;
    }

    public boolean getStartMode() {
        return startMode;
    }
}
