/*
 * Captures JsonData<QueryMaintenanceTaskIsStart> as a runtime Type for reading plan-started query
 * responses.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.QueryMaintenanceTaskIsStart;
import com.google.gson.reflect.TypeToken;

class QueryMaintenanceTaskIsStartTypeToken extends TypeToken<JsonData<QueryMaintenanceTaskIsStart>> {
}
