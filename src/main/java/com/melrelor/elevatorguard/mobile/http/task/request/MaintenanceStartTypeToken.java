/*
 * Gives Gson the JsonData<Object> type, which is read from the type argument of the extends
 * clause; the held task plays no part in it.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.google.gson.reflect.TypeToken;

class MaintenanceStartTypeToken extends TypeToken<JsonData<Object>> {
    final MaintenanceStartTask task;

    MaintenanceStartTypeToken(MaintenanceStartTask maintenanceStartTask) {
        task = maintenanceStartTask;
    }
}
