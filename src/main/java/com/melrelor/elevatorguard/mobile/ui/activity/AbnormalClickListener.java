/*
 * Handles a click that reports a fault on one item. It opens AbnormalNoteActivity for a result,
 * passing the plan id, this item's tagId, ABNORMAL status and a flag to show the submit button,
 * then closes the activity's customDialog.
 */
package com.melrelor.elevatorguard.mobile.ui.activity;

import android.view.View;

import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.util.ActivityUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 故障上报监听
 *
 */
class AbnormalClickListener implements View.OnClickListener {
	final StartMaintenanceTaskDetailsActivity activity;
	private final String tagId;

	AbnormalClickListener(StartMaintenanceTaskDetailsActivity activity, String tagId) {
		this.activity = activity;
		this.tagId = tagId;
	}

	@Override
	public void onClick(View v) {
		Map<String, Serializable> values = new HashMap<String, Serializable>();
		values.put("isShowSubBtn", true);
		values.put("planId", activity.planId);
		values.put("tagId", tagId);
		values.put("statusCode", WeiBaoItemStatus.ABNORMAL);

		// Request code 1 is the code the activity gets back with this note screen's result.
		ActivityUtils.startActivityForResult(activity,
				AbnormalNoteActivity.class, false, values,
				1);
		// 关闭提示图层
		activity.customDialog.dismiss();
	}
}
