/*
 * Captures JsonData<LoginDetail> as a runtime Type for reading login responses.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.LoginDetail;
import com.google.gson.reflect.TypeToken;

class LoginTypeToken extends TypeToken<JsonData<LoginDetail>> {
}
