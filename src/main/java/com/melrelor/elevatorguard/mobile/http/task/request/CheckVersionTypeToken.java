/*
 * Captures JsonData<CheckVersionIsUpdate> as a runtime Type so Gson can read version-check
 * responses.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.CheckVersionIsUpdate;
import com.google.gson.reflect.TypeToken;

class CheckVersionTypeToken extends TypeToken<JsonData<CheckVersionIsUpdate>> {
}
