/*
 * Holds the uid and sid pair from login in final fields. The constructor sets them once, so an
 * instance never changes after it is built.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 登录后得到的uid与sid；uid随请求发送，sid只作签名密钥
 */
public class VerificationParams {
    private final String uid;
    private final String sid;

    public VerificationParams(String uid, String sid) {
        this.uid = uid;
        this.sid = sid;
    }

    public String getUid() {
        return uid;
    }

    public String getSid() {
        return sid;
    }
}
