/*
 * Loads one page of companies of a given type from MaintenanceApi and forwards the CompanyList or
 * the error message to an optional callback. The company type, page index and page size are fixed
 * at construction. requestData sends them and returns the raw response, and getResultType names
 * the JsonData<CompanyList> shape.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.CompanyList;
import com.melrelor.elevatorguard.mobile.bean.CompanyListDetail;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

public class CompanyListTask extends BaseTask<CompanyList> {

    /**
     * An enum value from CompanyListDetail; null is not rejected here.
     */
    private CompanyListDetail.CompanyType companyType;
    private int pageIndex;
    private int pageSize;
    /**
     * Null makes both result callbacks do nothing.
     */
    private ResultCallback<CompanyList> listener;

    /**
     * messageId comes after pageSize here, unlike tasks that take it second.
     */
    public CompanyListTask(Context context, CompanyListDetail.CompanyType companyType, int pageIndex, int pageSize, int messageId, ResultCallback<CompanyList> listener) {
        super(context,messageId);
        this.companyType = companyType;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.listener = listener;
    }

    @Override
    public void onSuccess(CompanyList companyList) {
        if (listener != null) {
            listener.onSuccess(companyList);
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
        // The argument order is type, then page index, then page size. No value is checked, so a
        // zero or negative page reaches the API call as is.
        return MaintenanceApi.getInstance().getCompanyList(companyType,pageIndex,pageSize);
    }

    @Override
    public Type getResultType() {
        return new CompanyListTypeToken().getType();
    }
}
