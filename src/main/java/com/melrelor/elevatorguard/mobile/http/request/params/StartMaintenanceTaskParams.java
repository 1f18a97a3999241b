/*
 * Carries the plan id for a request that starts a maintenance task. The id is set once by the
 * constructor, and the class has no getters.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 开始维保任务的参数
 */
public class StartMaintenanceTaskParams {
    private long planId;

    public StartMaintenanceTaskParams(long planId) {
        this.planId = planId;
    }
}
