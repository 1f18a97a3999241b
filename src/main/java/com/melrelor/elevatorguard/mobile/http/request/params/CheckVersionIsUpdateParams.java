/*
 * Sends only productNo, a primitive that is always included, even when it is 0.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 检查新版本的参数
 */
public class CheckVersionIsUpdateParams {
    private long productNo;

    public CheckVersionIsUpdateParams(long productNo) {
        this.productNo = productNo;
    }
}
