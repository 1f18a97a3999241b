/*
 * Wraps the plan id to ask about; planId is a primitive long and always set.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 查询维保任务能否开始的参数
 */
public class QueryMaintenanceTaskIsStartParams {
    private long planId;

    public QueryMaintenanceTaskIsStartParams(long planId) {
        this.planId = planId;
    }
}
