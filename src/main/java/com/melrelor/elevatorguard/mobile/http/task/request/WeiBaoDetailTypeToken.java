/*
 * Captures JsonData<WeiBaoDetail> as a runtime Type for reading WeiBao detail responses.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoDetail;
import com.google.gson.reflect.TypeToken;

class WeiBaoDetailTypeToken extends TypeToken<JsonData<WeiBaoDetail>> {
}
