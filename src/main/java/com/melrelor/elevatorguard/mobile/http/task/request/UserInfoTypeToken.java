/*
 * Captures JsonData<UserInfo> as a runtime Type for reading user info responses.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.UserInfo;
import com.google.gson.reflect.TypeToken;

class UserInfoTypeToken extends TypeToken<JsonData<UserInfo>> {
}
