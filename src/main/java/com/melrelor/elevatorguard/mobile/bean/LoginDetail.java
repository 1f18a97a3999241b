/*
 * Session returned by login; uid and sid are kept as given, and isLogin returns the login flag,
 * which is false unless set.
 */
package com.melrelor.elevatorguard.mobile.bean;

import java.io.Serializable;

/**
 * 登录结果：uid与sid用于之后每个请求的签名
 */
public class LoginDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String uid;
    private String sid;
    private String userName;
    private boolean login;

    public String getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLogin() {
        return login;
    }
}
