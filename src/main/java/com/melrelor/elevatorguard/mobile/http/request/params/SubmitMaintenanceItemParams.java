/*
 * Carries one maintenance item's result for a plan: the item's tag, the worker's mobile number, a
 * note and a WeiBaoItemStatus. The constructor is the only way to fill the fields, and the class
 * has no getters or setters.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;

/**
 * 提交一个维保项目的状态
 */
public class SubmitMaintenanceItemParams {
    private long planId;
    private String tagInfo;
    private String userMobile;
    private String comments;
    private WeiBaoItemStatus statusCode;

    /**
     * @param planId     维保任务Id
     * @param tagInfo    维保项目的标签
     * @param userMobile 维保人员手机号
     * @param comments   异常说明
     * @param statusCode 状态
     */
    public SubmitMaintenanceItemParams(long planId, String tagInfo, String userMobile,
                                       String comments, WeiBaoItemStatus statusCode) {
        // All five values are stored exactly as passed, with no null or range checks, so callers
        // must supply a valid plan id and status themselves.
        this.planId = planId;
        this.tagInfo = tagInfo;
        this.userMobile = userMobile;
        this.comments = comments;
        this.statusCode = statusCode;
    }
}
