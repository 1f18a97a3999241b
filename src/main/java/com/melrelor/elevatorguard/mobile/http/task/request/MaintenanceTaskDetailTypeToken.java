/*
 * Carries the JsonData<StartMaintenanceTaskDetail> type for Gson. getType comes from the generic
 * superclass, so the stored task reference has no effect on it.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.StartMaintenanceTaskDetail;
import com.google.gson.reflect.TypeToken;

class MaintenanceTaskDetailTypeToken extends TypeToken<JsonData<StartMaintenanceTaskDetail>> {
    final MaintenanceTaskDetailTask task;

    MaintenanceTaskDetailTypeToken(MaintenanceTaskDetailTask maintenanceTaskDetailTask) {
        task = maintenanceTaskDetailTask;
    }
}
