/*
 * A single elevator id, which is primitive and so always set.
 */
package com.melrelor.elevatorguard.mobile.http.request.params;

/**
 * 电梯详情参数
 */
public class LiftDetailsParams {
    private long liftId;

    public LiftDetailsParams(long liftId) {
        this.liftId = liftId;
    }
}
