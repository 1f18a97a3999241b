/*
 * Carries the plan id for a request that completes a maintenance task. The id is set once by the
 * constructor, and the class has no getters.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 完成维保任务的参数
 */
public class SubmitMaintenancePlanParams {
    private long planId;

    public SubmitMaintenancePlanParams(long planId) {
        this.planId = planId;
    }
}
