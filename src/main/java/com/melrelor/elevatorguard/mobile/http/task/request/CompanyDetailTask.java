package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.CompanyDetail;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

/**
 * Fetches a company's detail by id, with a status value sent alongside.
 */
public class CompanyDetailTask extends BaseTask<CompanyDetail> {

    private long companyId;
    private int status;
    private ResultCallback<CompanyDetail> listener;

    /**
     * requestCode follows status here rather than coming second; keep call sites in this order.
     */
    public CompanyDetailTask(Context context, long companyId, int status, int requestCode, ResultCallback<CompanyDetail> listener) {
        super(context,requestCode);
        this.companyId = companyId;
        this.status = status;
        this.listener = listener;
    }

    @Override
    public void onSuccess(CompanyDetail companyDetail) {
        // With a null listener the detail is dropped.
        if (listener != null) {
            listener.onSuccess(companyDetail);
        }
    }

    @Override
    protected void onFailure(String errMsg) {
        if (listener != null) {
            listener.onFailure(errMsg);
        }
    }

    /**
     * companyId and status go to the server unchecked.
     */
    @Override
    public String requestData() throws HttpApiException, NetworkUnavailableException {
        return MaintenanceApi.getInstance().getCompanyDetail(companyId,status);
    }

    /**
     * Response is read as JsonData wrapping CompanyDetail.
     */
    @Override
    public Type getResultType() {
        return new CompanyDetailTypeToken().getType();
    }
}
