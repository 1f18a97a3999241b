/*
 * Read-only holder for one company's address, registration time and elevator count; the fields
 * have no setters.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;

/**
 * 单位详情
 */
public class CompanyDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String address;
    /**
     * 注册时间，yyyy-MM-dd HH:mm:ss
     */
    private String dateTime;
    /**
     * 电梯数
     */
    private int count;

    public String getAddress() {
        return address;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * Defaults to 0 when the value was never set.
     */
    public int getCount() {
        return count;
    }
}
