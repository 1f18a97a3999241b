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
 * Fetches a company's detail by id, with the company type (1 maintenance, 2 property) sent alongside.
 */
public class CompanyDetailTask extends BaseTask<CompanyDetail> {

    private long companyId;
    private int companyType;
    private ResultCallback<CompanyDetail> listener;

    /**
     * messageId follows companyType here rather than coming second; keep call sites in this order.
     */
    public CompanyDetailTask(Context context, long companyId, int companyType, int messageId, ResultCallback<CompanyDetail> listener) {
        super(context,messageId);
        this.companyId = companyId;
        this.companyType = companyType;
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
     * companyId and companyType go to the server unchecked.
     */
    @Override
    public String requestData() throws HttpApiException, NetworkUnavailableException {
        return MaintenanceApi.getInstance().getCompanyDetail(companyId,companyType);
    }

    /**
     * Response is read as JsonData wrapping CompanyDetail.
     */
    @Override
    public Type getResultType() {
        return new CompanyDetailTypeToken().getType();
    }
}
