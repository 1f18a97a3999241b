/*
 * Drives the maintenance-records screens under Robolectric, using the base class's login, click,
 * next and waitFor helpers. records() logs in and walks from the lift list to one lift's records
 * screen, and each test then goes further: paging, the date filter, record details, the maintainer
 * list or an abnormal note. All UI work waits on the paused main looper, so every click or drag is
 * followed by idle() or a waitFor poll before views are read. turn() and pull() build touch
 * streams by hand because the wheel picker and the pull view react only to gestures. row()
 * rebuilds rows from the adapter so rows off screen can still be read.
 */
package com.melrelor.elevatorguard.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.ui.activity.AbnormalNoteActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.MaintenancePersonListActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.SearchActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.WeiBaoDetailsActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.WeiBaoRecordsActivity;
import com.melrelor.elevatorguard.mobile.ui.view.CustomDatePicker;
import com.melrelor.elevatorguard.mobile.ui.wheel.AbstractWheel;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** A lift's maintenance records, their date filter, details, staff and abnormal notes. */
public class RecordTest extends AppTestBase {

    /** Logs in, opens the lift list, expands the lift at the position and taps its records button. */
    private static WeiBaoRecordsActivity records(int lift) {
        // Every call starts from a fresh worker login, so the records screen is always reached by
        // the same path.
        Activity main = login("worker");
        click(main, R.id.main_center_elevator_management_imageview);
        SearchActivity search = next(main, SearchActivity.class);
        // The lift list fills asynchronously, so this polls until the list view exists before it
        // is cast and clicked.
        waitFor(() -> list(search, R.id.search_listview) != null);
        ExpandableListView lifts = (ExpandableListView) list(search, R.id.search_listview);
        idle();
        // Clicking group position lift expands it, so after the next idle its child row sits at
        // lift + 1, where the records button is looked up.
        lifts.performItemClick(lifts.getChildAt(lift), lift, lift);
        idle();
        lifts.getChildAt(lift + 1).findViewById(R.id.weixiu_details_button).performClick();
        WeiBaoRecordsActivity records = next(search, WeiBaoRecordsActivity.class);
        // Lift ids start at 1001 in list order, so position 0 must pass id 1001 and position 1
        // must pass 1002 on the Intent.
        assertEquals(1001L + lift, records.getIntent().getLongExtra("id", 0));
        waitFor(() -> list(records, R.id.timer_shaft_listview) != null);
        idle();
        return records;
    }

    @Test
    public void recordsNewestFirstWithPullDownAndPullUp() {
        WeiBaoRecordsActivity records = records(0);
        ListView list = list(records, R.id.timer_shaft_listview);
        assertEquals(10, list.getCount());
        // Row 0 is the plan still open, with no end time and the checked marker; finished records
        // follow newest first with the unchecked marker.
        assertEquals("尚未维保", text(list, 0, R.id.show_time_textview));
        assertEquals(R.drawable.checked_point, mark(list, 0));
        assertEquals("2025-05-16 10:05:00", text(list, 1, R.id.show_time_textview));
        assertEquals(R.drawable.unchecked_point, mark(list, 1));
        assertEquals("李师傅、王主管", text(list, 4, R.id.weibao_name_textview));
        assertEquals("季度维保", text(list, 4, R.id.wb_type_textview));

        // At the bottom a pull-up appends the records that ended before the last one.
        pull(list, 9, 400, 100);
        // Page 1 holds 10 rows and the pull-up appends 3 older ones, giving 13, so the first
        // appended row is at index 10.
        waitFor(() -> list.getCount() == 13);
        assertEquals("2025-01-02 11:15:00", text(list, 10, R.id.show_time_textview));
        // Past the oldest record a pull-up only says there is no more.
        pull(list, 12, 400, 100);
        // Nothing older exists, so the count stays 13 and only the no_data toast appears.
        waitFor(() -> string(R.string.no_data).equals(lastToast()));
        assertEquals(13, list.getCount());
        // A pull-down at the top reloads page 1 in place of them.
        pull(list, 0, 100, 400);
        // A pull-down replaces the rows instead of appending, so the count falls back from 13 to
        // 10 and the open plan is first again.
        waitFor(() -> list.getCount() == 10);
        assertEquals("尚未维保", text(list, 0, R.id.show_time_textview));
    }

    @Test
    public void datePickerFiltersByDay() {
        WeiBaoRecordsActivity records = records(0);
        ListView list = list(records, R.id.timer_shaft_listview);
        Dialog dialog = openPicker(records);
        CustomDatePicker picker = dialog.findViewById(R.id.cdp);
        // Wheel 0 counts years from 1990, so item 2025 - 1990 = 35 picks that year; wheel 1 item 3
        // is the fourth month and wheel 2 item 0 the first day, as the label check confirms.
        turn(picker, 0, 2025 - 1990);
        turn(picker, 1, 3);
        turn(picker, 2, 0);
        assertTrue(label(dialog), label(dialog).startsWith("2025年04月01日"));

        // Confirming closes the dialog and reloads the list for that single day, which holds
        // exactly one record.
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> list.getCount() == 1);
        assertEquals("2025-04-01 11:00:00", text(list, 0, R.id.show_time_textview));

        // Cancel keeps the filter and sends nothing.
        openPicker(records);
        // The earlier dialog and picker references are reused here because opening the picker
        // again shows the same dialog object.
        turn(picker, 2, 14);
        assertTrue(label(dialog).startsWith("2025年04月15日"));
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The cancel built no new dialog, so the latest dialog is still the one first opened, and
        // the list keeps its one filtered row.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, list.getCount());

        // A date before the picker's minDate rolls back with a toast.
        openPicker(records);
        // Making the current selection the minimum puts every earlier year out of range, so
        // turning the year wheel back one must be refused.
        picker.minDate = picker.getDate();
        turn(picker, 0, 2024 - 1990);
        assertEquals("不能选择此日期", lastToast());
        // The year wheel snaps back to item 35, and the label still shows the day turned to before
        // the cancel, because cancelling does not reset the picker.
        assertEquals(2025 - 1990, ((AbstractWheel) picker.getChildAt(0)).getCurrentItem());
        assertTrue(label(dialog).startsWith("2025年04月15日"));
    }

    @Test
    public void recordDetailsShowDatesFirstMaintainerAndItems() {
        WeiBaoRecordsActivity records = records(1);
        // Second lift, row 1: the open plan with id 5103.
        WeiBaoDetailsActivity details = tapRecord(records, 1, 5103L);
        assertEquals("2025-05-20 09:10:00", text(details, R.id.wb_startdate));
        // The plan has no end yet, so the end-date field shows the not-yet-maintained text instead
        // of a time.
        assertEquals("尚未维保", text(details, R.id.wb_enddate));
        // Only the first maintainer appears here; the full list is opened from this row in
        // maintainerRowListsEveryName.
        assertEquals("李师傅", text(details, R.id.wb_name));
        ListView items = list(details, R.id.weibao_detail_person_listview);
        assertEquals(5, items.getCount());
        assertEquals("机房、滑轮间环境", text(items, 0, R.id.weibao_detail_list_item_name));
        assertEquals("正常", text(items, 0, R.id.weibao_detail_list_item_status));
        // An abnormal item is marked by its text, the dark red colour and a visible image; item 3
        // has no status and shows an empty string.
        TextView abnormal = row(items, 2).findViewById(R.id.weibao_detail_list_item_status);
        assertEquals("异常", abnormal.getText().toString());
        assertEquals(details.getColor(android.R.color.holo_red_dark), abnormal.getCurrentTextColor());
        assertEquals(View.VISIBLE, row(items, 2).findViewById(R.id.weibao_detail_list_item_imageview).getVisibility());
        assertEquals("", text(items, 3, R.id.weibao_detail_list_item_status));
    }

    @Test
    public void maintainerRowListsEveryName() {
        WeiBaoRecordsActivity records = records(0);
        // Row 4 is plan 5009, the record whose names column joins two maintainers.
        WeiBaoDetailsActivity details = tapRecord(records, 4, 5009L);
        click(details, R.id.wb_name_rl_layout);
        MaintenancePersonListActivity people = next(details, MaintenancePersonListActivity.class);
        ListView names = list(people, R.id.maintenance_person_listview);
        // The person list shows the names one per row, in the order they were joined on the
        // records row.
        assertEquals(2, names.getCount());
        assertEquals("李师傅", names.getAdapter().getItem(0));
        assertEquals("王主管", names.getAdapter().getItem(1));

        // A record whose details failed to load: the row opens the list with no names.
        stopServer();
        ListView list = list(records, R.id.timer_shaft_listview);
        list.performItemClick(list.getChildAt(3), 3, 3);
        WeiBaoDetailsActivity failed = next(records, WeiBaoDetailsActivity.class);
        waitFor(() -> string(R.string.network_unavailable).equals(lastToast()));
        click(failed, R.id.wb_name_rl_layout);
        // The maintainer row still opens the list, but its personList extra is null.
        assertNull(next(failed, MaintenancePersonListActivity.class).getIntent().getStringArrayListExtra("personList"));
    }

    @Test
    public void abnormalItemOpensReadOnlyNote() {
        WeiBaoDetailsActivity details = tapRecord(records(0), 2, 5011L);
        ListView items = list(details, R.id.weibao_detail_person_listview);
        // The click goes to the abnormal layout inside child 2, the item that shows the abnormal
        // status.
        items.getChildAt(2).findViewById(R.id.weibao_detail_abmormal_ll).performClick();
        AbnormalNoteActivity note = next(details, AbnormalNoteActivity.class);
        EditText text = note.findViewById(R.id.abnormal_note_show_text);
        assertEquals("曳引机有轻微异响，已加注润滑油", text.getText().toString());
        // A note opened from a record is view-only: its text takes no focus and the submit button
        // is gone.
        assertFalse(text.isFocusable());
        assertEquals(View.GONE, note.findViewById(R.id.abnormal_note_submit_btn).getVisibility());
    }

    /**
     * Taps a records row, checks the planId extra it sends, then waits until the details load
     * fills the start date.
     */
    private static WeiBaoDetailsActivity tapRecord(WeiBaoRecordsActivity records, int position, long planId) {
        ListView list = list(records, R.id.timer_shaft_listview);
        list.performItemClick(list.getChildAt(position), position, position);
        WeiBaoDetailsActivity details = next(records, WeiBaoDetailsActivity.class);
        // The extra must be stored as a boxed Long for this Object comparison to match planId.
        assertEquals(planId, details.getIntent().getSerializableExtra("planId"));
        waitFor(() -> text(details, R.id.wb_startdate).length() > 0);
        idle();
        return details;
    }

    /**
     * Clicks the time row and returns the dialog it shows; callers rely on the same dialog object
     * coming back on every open.
     */
    private static Dialog openPicker(WeiBaoRecordsActivity records) {
        click(records, R.id.wb_time_rl);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Drags a wheel to the item and a third past it; its settling re-posts at once, so step the clock. */
    private static void turn(CustomDatePicker picker, int wheel, int item) {
        AbstractWheel view = (AbstractWheel) picker.getChildAt(wheel);
        // The wheel shows five items, so one item's height is a fifth of the view.
        float height = view.getHeight() / 5f;
        float steps = item - view.getCurrentItem();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // Dragging up by steps items plus a further third moves the wheel forward, and down moves
        // it back; for example, from item 0 to 3 with 40-px items the finger ends at 100 - 3.3 *
        // 40 = -32.
        float y = 100 - (steps + (steps < 0 ? -0.3f : 0.3f)) * height;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The settle animation keeps re-posting itself, so idle() would not return; instead run
        // one task at a time and move the clock 20 ms, for at most 200 rounds, or 4 s.
        for (int i = 0; i < 200 && !looper.isIdle(); i++) {
            looper.runOneTask();
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        }
    }

    /** Once the pull view rests, shows the row at the list's edge and drags with the finger. */
    private static void pull(ListView list, int position, float from, float to) {
        ViewGroup pull = (ViewGroup) list.getParent();
        // Lets a refresh animation run for a second, then waits until the footer shows the pull-up
        // prompt again, meaning the view is back at rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> footer(pull).equals(string(R.string.pull_up_to_load)));
        list.setSelection(position);
        idle();
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        // Ten evenly spaced MOVE events carry the finger from from to to; 400 to 100 drags up for
        // a pull-up at the bottom, and 100 to 400 drags down at the top.
        for (int i = 1; i <= 10; i++) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String label(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /** A row of the list as its adapter shows it. */
    private static View row(ListView list, int position) {
        // A row built fresh with no recycled view, so positions beyond the visible children can be
        // read.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static int mark(ListView list, int position) {
        ImageView mark = row(list, position).findViewById(R.id.time_mark_imageview);
        // The resource id the marker drawable was created from, so it can be compared with
        // checked_point or unchecked_point.
        return shadowOf(mark.getDrawable()).getCreatedFromResId();
    }
}
