/*
 * Captures JsonData<CompanyList> as a runtime Type for reading company list pages.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.CompanyList;
import com.google.gson.reflect.TypeToken;

class CompanyListTypeToken extends TypeToken<JsonData<CompanyList>> {
}
