/*
 * Captures JsonData<WeiBaoRecordList> as a runtime Type for reading pages of WeiBao records.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordList;
import com.google.gson.reflect.TypeToken;

class WeiBaoRecordListTypeToken extends TypeToken<JsonData<WeiBaoRecordList>> {
}
