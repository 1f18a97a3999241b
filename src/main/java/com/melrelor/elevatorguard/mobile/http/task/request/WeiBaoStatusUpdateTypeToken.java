/*
 * Holds the JsonData<Object> type for Gson, taken from the extends clause; the stored task
 * reference leaves it unchanged.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.google.gson.reflect.TypeToken;

class WeiBaoStatusUpdateTypeToken extends TypeToken<JsonData<Object>> {
    final WeiBaoStatusUpdateTask task;

    WeiBaoStatusUpdateTypeToken(WeiBaoStatusUpdateTask weiBaoStatusUpdateTask) {
        task = weiBaoStatusUpdateTask;
    }
}
