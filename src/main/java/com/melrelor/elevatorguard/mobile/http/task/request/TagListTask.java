/*
 * Requests one page of a lift's maintain contents. requestData passes liftId, pageNo and pageSize
 * to getLiftMaintainContents on the MaintenanceApi singleton, and getResultType declares the reply
 * as JsonData<TagList>. The TagList or the failure message goes to the callback if one was given.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.bean.TagList;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

/**
 * Loads one page of tags for a lift, with pageNo and pageSize passed to the server unchanged.
 */
public class TagListTask extends BaseTask<TagList> {
    private long liftId;

    private int pageNo;

    private int pageSize;

    private ResultCallback<TagList> callback;

    /**
     * Unlike the other tasks in this package, messageId comes after the paging arguments, so
     * positional calls must follow this order.
     */
    public TagListTask(Context context, long liftId, int pageNo, int pageSize, int messageId, ResultCallback<TagList> callback) {
        super(context, messageId);
        this.liftId = liftId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TagList tagList) {
        if (callback != null) {
            callback.onSuccess(tagList);
        }
    }

    @Override
    protected void onFailure(String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }

    @Override
    public String requestData() throws HttpApiException, NetworkUnavailableException {
        // Each instance holds fixed paging values, so loading another page needs a new
        // TagListTask.
        return MaintenanceApi.getInstance().getLiftMaintainContents(liftId, pageNo, pageSize);
    }

    @Override
    public Type getResultType() {
        return new TagListTypeToken(this).getType();
    }
}
