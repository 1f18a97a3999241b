package com.melrelor.elevatorguard.mobile.http.task.request;

import android.content.Context;
import android.text.TextUtils;

import com.melrelor.elevatorguard.core.http.exception.HttpApiException;
import com.melrelor.elevatorguard.core.http.exception.NetworkUnavailableException;
import com.melrelor.elevatorguard.core.task.BaseTask;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordList;
import com.melrelor.elevatorguard.mobile.api.MaintenanceApi;
import com.melrelor.elevatorguard.mobile.http.task.ResultCallback;

import java.lang.reflect.Type;

/**
 * Loads one page of WeiBao records for a lift, as a plain list or a keyword search.
 */
public class WeiBaoRecordListTask extends BaseTask<WeiBaoRecordList> {

    private String keyword;
    private int pageIndex;
    private int pageSize;
    private long companyId;
    private String startDate;
    private String endDate;
    private String status;
    private ResultCallback<WeiBaoRecordList> listener;

    /**
     * requestCode comes after status here, not second as in some tasks; check argument order at
     * call sites.
     */
    public WeiBaoRecordListTask(Context context, String keyword, int pageIndex, int pageSize, long companyId, String startDate, String endDate, String status, int requestCode, ResultCallback<WeiBaoRecordList> listener) {
        super(context,requestCode);
        this.keyword = keyword;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.companyId = companyId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.listener = listener;
    }

    @Override
    public void onSuccess(WeiBaoRecordList weiBaoRecordList) {
        if (listener != null) {
            listener.onSuccess(weiBaoRecordList);
        }
    }

    @Override
    protected void onFailure(String errMsg) {
        if (listener != null) {
            listener.onFailure(errMsg);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both pick the unfiltered list; any other
     * keyword, even spaces, goes to search. Dates and status are sent in both branches.
     */
    @Override
    public String requestData() throws HttpApiException, NetworkUnavailableException {
        return TextUtils.isEmpty(keyword) ? MaintenanceApi.getInstance().getMaintainPlanByLiftId(companyId, pageIndex, pageSize, startDate, endDate, status): MaintenanceApi.getInstance().getMaintainPlanByLiftIdAndName(keyword, companyId, pageIndex, pageSize, startDate, endDate, status);
    }

    /**
     * Both branches are read as JsonData wrapping WeiBaoRecordList.
     */
    @Override
    public Type getResultType() {
        return new WeiBaoRecordListTypeToken().getType();
    }
}
