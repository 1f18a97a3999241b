/*
 * Loads one page of lifts, either unfiltered or searched by a keyword filter, and forwards the
 * LiftList or the error message to an optional callback. The constructor used decides the mode:
 * only the second one sets keywordFilter, and requestData picks the API call from it.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;
import android.text.TextUtils;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.LiftList;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class LiftListTask extends BaseTask<LiftList> {

    private int areaId;
    private String buildingCode;
    private String floorCode;
    private String keyword;
    private int pageIndex;
    private int pageSize;
    private ResultCallback<LiftList> listener;
    private String keywordFilter;

    /**
     * Leaves keywordFilter null, so requestData takes the plain list call.
     */
    public LiftListTask(Context context, int pageIndex, int pageSize, int messageId, ResultCallback<LiftList> listener) {
        super(context,messageId);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.listener = listener;
    }
    /**
     * An empty keywordFilter behaves like the first constructor, since TextUtils.isEmpty treats
     * null and "" alike.
     */
    public LiftListTask(Context context, String keywordFilter,int pageIndex, int pageSize, int messageId, ResultCallback<LiftList> listener) {
        super(context,messageId);
        this.keywordFilter = keywordFilter;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public void onSuccess(LiftList liftList) {
        if (listener != null) {
            listener.onSuccess(liftList);
        }
    }

    @Override
    protected void onFailure(String errMsg) {
        if (listener != null) {
            listener.onFailure(errMsg);
        }
    }

    @Override
    public String requestData() throws HttpApiException, NetworkUnavailableException {
        // The search call takes pageSize before pageIndex, the reverse of getLiftList. For
        // example, keywordFilter "A" with page 2 and size 20 passes 20 and then 2. A filter of
        // only spaces counts as non-empty and still searches.
        return TextUtils.isEmpty(keywordFilter) ? MaintenanceApi.getInstance().getLiftList(pageIndex, pageSize) : MaintenanceApi.getInstance().getLiftListByName(keywordFilter,keyword, areaId, buildingCode, floorCode, pageSize, pageIndex);
    }

    @Override
    public Type getResultType() {
        return new LiftListTypeToken().getType();
    }
}
