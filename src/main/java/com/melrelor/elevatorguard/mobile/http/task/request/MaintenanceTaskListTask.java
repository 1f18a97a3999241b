/*
 * Loads one page of maintenance tasks filtered by date range and status, optionally narrowed by a
 * keyword, and forwards the MaintenanceTaskList or the error message to an optional callback.
 * requestData picks the plain query or the keyword query depending on whether keyword is empty,
 * and sends every other field to both. getResultType names the JsonData<MaintenanceTaskList>
 * shape.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;
import android.text.TextUtils;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskList;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class MaintenanceTaskListTask extends BaseTask<MaintenanceTaskList> {

    private String keyword;
    private int pageIndex;
    private int pageSize;
    /**
     * The dates and the status are passed through as strings, with no parsing or checks here.
     */
    private String startDate;
    private String endDate;
    private String status;
    /**
     * Null makes both callbacks do nothing.
     */
    private ResultCallback<MaintenanceTaskList> listener;

    /**
     * messageId comes after status, not second; check argument order at call sites.
     */
    public MaintenanceTaskListTask(Context context, String keyword, int pageIndex, int pageSize, String startDate, String endDate, String status, int messageId, ResultCallback<MaintenanceTaskList> listener) {
        super(context,messageId);
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.listener = listener;
    }

    @Override
    public void onSuccess(MaintenanceTaskList maintenanceTaskList) {
        if (listener != null) {
            listener.onSuccess(maintenanceTaskList);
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
        // TextUtils.isEmpty treats null and "" alike, so both take the plain query, while a
        // keyword of only spaces still goes to the by-name call. Both calls put the page index
        // before the page size.
        return TextUtils.isEmpty(keyword) ? MaintenanceApi.getInstance().queryMaintenanceTaskList(pageIndex, pageSize, startDate, endDate, status) : MaintenanceApi.getInstance().queryMaintenanceTaskListByName(keyword, pageIndex, pageSize, startDate, endDate, status);
    }

    @Override
    public Type getResultType() {
        return new MaintenanceTaskListTypeToken().getType();
    }
}
