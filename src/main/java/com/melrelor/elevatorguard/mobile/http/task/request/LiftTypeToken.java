/*
 * Captures JsonData<Lift> as a runtime Type for reading lift detail responses.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.Lift;
import com.google.gson.reflect.TypeToken;

class LiftTypeToken extends TypeToken<JsonData<Lift>> {
}
