/*
 * Captures the generic type JsonData<BindTagResult> so Gson can read a tag-binding response.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.BindTagResult;
import com.google.gson.reflect.TypeToken;

class BindTagTypeToken extends TypeToken<JsonData<BindTagResult>> {
}
