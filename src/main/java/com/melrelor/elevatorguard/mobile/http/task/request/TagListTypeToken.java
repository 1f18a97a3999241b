/*
 * Supplies JsonData<TagList> as a reflected Type through Gson's TypeToken superclass; the task
 * field does not change it.
 */
package com.melrelor.elevatorguard.mobile.http.task.request;

import com.melrelor.elevatorguard.mobile.api.JsonData;
import com.melrelor.elevatorguard.mobile.bean.TagList;
import com.google.gson.reflect.TypeToken;

class TagListTypeToken extends TypeToken<JsonData<TagList>> {
    final TagListTask task;

    TagListTypeToken(TagListTask tagListTask) {
        task = tagListTask;
    }
}
