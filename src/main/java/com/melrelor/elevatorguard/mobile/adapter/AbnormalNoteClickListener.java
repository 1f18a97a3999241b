/*
 * Click handler that opens AbnormalNoteActivity to show one maintenance item's comments.
 * ItemListAdapter attaches it only to abnormal rows and supplies the Context used to start the
 * activity.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Intent;
import android.view.View;

import com.melrelor.elevatorguard.mobile.bean.StartMaintenanceTaskItem;
import com.melrelor.elevatorguard.mobile.ui.activity.AbnormalNoteActivity;

class AbnormalNoteClickListener implements View.OnClickListener {

    private final StartMaintenanceTaskItem item;

    final ItemListAdapter owner;

    AbnormalNoteClickListener(ItemListAdapter owner, StartMaintenanceTaskItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, AbnormalNoteActivity.class);
        // The extras are keyed by plain strings, so renaming a key here changes what the opened
        // activity receives.
        intent.putExtra("isShowSubBtn", false);
        intent.putExtra("comments", item.getComments());
        owner.context.startActivity(intent);
    }
}
