/*
 * Captures JsonData<LiftList> as a runtime Type for reading lift list pages.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.LiftList;
import com.google.gson.reflect.TypeToken;

class LiftListTypeToken extends TypeToken<JsonData<LiftList>> {
}
