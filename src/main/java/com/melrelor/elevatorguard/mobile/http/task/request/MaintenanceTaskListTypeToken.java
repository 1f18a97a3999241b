/*
 * Captures JsonData<MaintenanceTaskList> as a runtime Type for reading maintenance task list
 * pages.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.MaintenanceTaskList;
import com.google.gson.reflect.TypeToken;

class MaintenanceTaskListTypeToken extends TypeToken<JsonData<MaintenanceTaskList>> {
}
