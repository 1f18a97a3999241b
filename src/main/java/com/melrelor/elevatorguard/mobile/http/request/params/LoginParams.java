/*
 * Holds the account, password and device name for login, stored as given with no checks or
 * encoding.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 登录参数
 */
public class LoginParams {
    private String account;
    private String password;
    private String deviceName;

    public LoginParams(String account, String password, String deviceName) {
        this.account = account;
        this.password = password;
        this.deviceName = deviceName;
    }
}
