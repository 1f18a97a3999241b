/*
 * Captures JsonData<CompanyDetail> as a runtime Type for reading company detail responses.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.CompanyDetail;
import com.google.gson.reflect.TypeToken;

class CompanyDetailTypeToken extends TypeToken<JsonData<CompanyDetail>> {
}
