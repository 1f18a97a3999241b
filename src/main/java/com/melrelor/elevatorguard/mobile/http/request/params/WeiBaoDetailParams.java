/*
 * Carries the plan id for a maintenance detail request. The class has only a constructor and no
 * getters.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 维保详情参数
 */
public class WeiBaoDetailParams {
    private long planId;

    public WeiBaoDetailParams(long planId) {
        this.planId = planId;
    }
}
