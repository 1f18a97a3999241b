/*
 * Carries a call's outcome as a success flag, an error message and an optional typed return value,
 * readable through TaskResult.
 */
package com.melrelor.elevatorguard.mobile.http.task;

import java.io.Serializable;

/**
 * 接口调用返回结果
 *
 */
public class Result<T> implements TaskResult<T>, Serializable {
    private static final long serialVersionUID = 3772151742762591327L;
    private boolean flag;
    private String err;
    private T ret;
    /**
     * Success with an empty error string and a null return value.
     */
    public Result() {
        this(true,"");
    }
    public Result(T ret) {
        this(true,"",ret);
    }
    /**
     * Any message passed here marks the result as a failure.
     */
    public Result(String err) {
        this(false,err);
    }
    public Result(boolean flag,String err) {
        this.flag = flag;
        this.err = err;
    }

    public Result(boolean flag, String err,T ret) {
        this.flag = flag;
        this.err = err;
        this.ret = ret;
    }
    @Override
    public String getErrorMsg() {
        return err;
    }
    @Override
    public T getReturn() {
        return ret;
    }

    @Override
    public boolean isOK() {
        return flag;
    }
    /**
     * Always clears the success flag; setRet leaves the flag as it is.
     */
    public void setError(String err){
        this.flag = false;
        this.err = err;
    }
    public void setRet(T ret) {
        this.ret = ret;
    }
}
