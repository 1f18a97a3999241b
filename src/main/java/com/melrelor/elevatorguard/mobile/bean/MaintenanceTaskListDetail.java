/*
 * One maintenance plan in a task list, with id, address, start date, cycle and status. The cycle
 * reuses TagListDetail.Cycle, and the status enum maps each state to a string resource.
 */
package com.melrelor.elevatorguard.mobile.bean;

import com.melrelor.elevatorguard.mobile.R;
import com.melrelor.elevatorguard.mobile.bean.TagListDetail.Cycle;

import java.io.Serializable;

/**
 * 维保任务列表中的一个任务（维保计划）
 */
public class MaintenanceTaskListDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 维保任务状态
     */
    public enum MaintenanceStatus {
        NOTSTARTED(R.string.task_status_notstarted), STARTED(R.string.task_status_started),
        FINISHED(R.string.task_status_finished);

        /**
         * String resource id of the status label, fixed for each constant.
         */
        private final int value;

        MaintenanceStatus(int value) {
            this.value = value;
        }

        /**
         * @return 状态名称的字符串资源id，key为null时为-1
         */
        public static int getValueByKey(MaintenanceStatus key) {
            // Gives -1 for null, while Cycle.getValueByKey gives 0, so a caller checking for a
            // missing status here must test for -1.
            return key != null ? key.value : -1;
        }
    }

    private long planId;
    private String locationAddress;
    /**
     * 计划开始日期
     */
    private String planBeginDate;
    private Cycle maintainCycle;
    private MaintenanceStatus statusCode;

    public long getPlanId() {
        return planId;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public String getPlanBeginDate() {
        return planBeginDate;
    }

    public Cycle getMaintainCycle() {
        return maintainCycle;
    }

    public MaintenanceStatus getStatusCode() {
        return statusCode;
    }
}
