/*
 * One item in a running task. Unlike WeiBaoItem it also carries its tag, and its status and
 * comments can be changed, so results can be recorded on the object.
 */
package com.melrelor.elevatorguard.mobile.bean;

import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;

import java.io.Serializable;

/**
 * 维保任务中的一个维保项目
 */
public class StartMaintenanceTaskItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String maintainItem;
    /**
     * 项目绑定的标签
     */
    private String tagInfo;
    private WeiBaoItemStatus statusCode;
    /**
     * 异常说明
     */
    private String comments;

    public String getMaintainItem() {
        return maintainItem;
    }

    public String getTagInfo() {
        return tagInfo;
    }

    public WeiBaoItemStatus getStatusCode() {
        return statusCode;
    }

    /**
     * Accepts null; no check is made.
     */
    public void setStatusCode(WeiBaoItemStatus statusCode) {
        this.statusCode = statusCode;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Accepts null; no check is made.
     */
    public void setComments(String comments) {
        this.comments = comments;
    }
}
