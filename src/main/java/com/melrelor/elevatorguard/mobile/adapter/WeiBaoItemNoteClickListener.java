/*
 * Opens AbnormalNoteActivity for one maintenance item, passing the item's comments with
 * isShowSubBtn set to false. Each listener is bound to a single item when it is constructed, so
 * every row needs its own instance; the adapter is kept only for its context.
 */
package com.melrelor.elevatorguard.mobile.adapter;

import android.content.Intent;
import android.view.View;

import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem;
import com.melrelor.elevatorguard.mobile.ui.activity.AbnormalNoteActivity;

class WeiBaoItemNoteClickListener  implements View.OnClickListener {
        private final WeiBaoItem item;
    final WeiBaoItemAdapter adapter;

        WeiBaoItemNoteClickListener(WeiBaoItemAdapter adapter, WeiBaoItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(adapter.context,
                    AbnormalNoteActivity.class);
            intent.putExtra("isShowSubBtn", false);
        intent.putExtra("comments", item.getComments());
            adapter.context.startActivity(intent);
        }
    }
