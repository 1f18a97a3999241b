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
 * Loads one page of WeiBao records for a lift, as a plain list or those of one maintenance date.
 */
public class WeiBaoRecordListTask extends BaseTask<WeiBaoRecordList> {

    private String maintainDate;
    private int pageIndex;
    private int pageSize;
    private long liftId;
    private String maintainEndDtm;
    private String sortName;
    private String sortType;
    private ResultCallback<WeiBaoRecordList> listener;

    /**
     * messageId comes after sortType here, not second as in some tasks; check argument order at
     * call sites.
     */
    public WeiBaoRecordListTask(Context context, String maintainDate, int pageIndex, int pageSize, long liftId, String maintainEndDtm, String sortName, String sortType, int messageId, ResultCallback<WeiBaoRecordList> listener) {
        super(context,messageId);
        this.maintainDate = maintainDate;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.liftId = liftId;
        this.maintainEndDtm = maintainEndDtm;
        this.sortName = sortName;
        this.sortType = sortType;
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
     * maintainDate, even spaces, goes to search. The end-date cursor and the sort are sent in
     * both branches.
     */
    @Override
    public String requestData() throws HttpApiException, NetworkUnavailableException {
        return TextUtils.isEmpty(maintainDate) ? MaintenanceApi.getInstance().getMaintainPlanByLiftId(liftId, pageIndex, pageSize, maintainEndDtm, sortName, sortType): MaintenanceApi.getInstance().getMaintainPlanByLiftIdAndDate(maintainDate, liftId, pageIndex, pageSize, maintainEndDtm, sortName, sortType);
    }

    /**
     * Both branches are read as JsonData wrapping WeiBaoRecordList.
     */
    @Override
    public Type getResultType() {
        return new WeiBaoRecordListTypeToken().getType();
    }
}
