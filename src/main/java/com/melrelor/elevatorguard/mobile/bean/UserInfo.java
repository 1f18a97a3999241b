/*
 * Profile and role of the signed-in user: two enums for company type and user type, plus plain
 * strings for alias, name, gender, mobile and birthday.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;

/**
 * 登录用户的个人信息及角色
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 用户所在单位的类型
     */
    public enum RoleType {
        QUALITY, INSPECTORATE, MAINTENANCECOMPANY, PROPERTYCOMPANY
    }

    /**
     * 维保单位中的用户类型
     */
    public enum UserType {
        /**
         * ADMINANDWORKERS is a separate constant, so a check for ADMINISTRATOR or
         * MAINTENANCEWORKERS alone does not match it.
         */
        ADMINISTRATOR, MAINTENANCEWORKERS, ADMINANDWORKERS
    }

    private RoleType companyType;
    private UserType userType;
    private String userAlias;
    private String realName;
    private String userGender;
    private String userMobile;
    /**
     * The birthday is a plain string; no date parsing happens here.
     */
    private String birthday;

    public RoleType getCompanyType() {
        return companyType;
    }

    public UserType getUserType() {
        return userType;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getBirthday() {
        return birthday;
    }
}
