/*
 * Read-only result of one item in a maintenance record: its name, status and comments.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;

/**
 * 维保记录中的一个维保项目
 */
public class WeiBaoItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 维保项目状态：正常、异常、尚未维保
     */
    public enum WeiBaoItemStatus {
        /**
         * NOSTATUS is a real constant, distinct from a null status when no value was set.
         */
        NORMAL, ABNORMAL, NOSTATUS
    }

    private String maintainItem;
    private WeiBaoItemStatus statusCode;
    /**
     * 异常说明
     */
    private String comments;

    public String getMaintainItem() {
        return maintainItem;
    }

    public WeiBaoItemStatus getStatusCode() {
        return statusCode;
    }

    public String getComments() {
        return comments;
    }
}
