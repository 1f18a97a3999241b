/*
 * Drives the worker's maintenance screens against MaintenanceStubServer on the inherited port and
 * checks what each screen shows and starts. tasks() logs in, opens the task list and waits for its
 * first reply, and it keeps the main screen in main so a test can go on to other sections later.
 * Replies arrive asynchronously, so every read of a list comes after waitFor or settle. row()
 * renders a fresh adapter view so the row texts don't depend on scrolling. choose() walks the two
 * dialogs that mark an item: the confirm alert, then the normal/abnormal choice.
 */
package com.melrelor.elevatorguard.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.bean.WeiBaoItem.WeiBaoItemStatus;
import com.melrelor.elevatorguard.mobile.bean.WeiBaoRecordInfo;
import com.melrelor.elevatorguard.mobile.ui.activity.AbnormalNoteActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.MainActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.MaintenanceTaskListActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.SearchActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.StartMaintenanceActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.StartMaintenanceTaskDetailsActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.WeiBaoDetailsActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.WeiBaoRecordsActivity;
import com.melrelor.elevatorguard.stub.MaintenanceStubServer;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The worker's maintenance tasks: the list, starting a plan and marking its items. */
public class TaskTest extends AppTestBase {
    private static final int TASKS = R.id.maintenance_task_listview;
    private static final int ITEMS = R.id.start_maintenance_task_item_listview;
    /**
     * Set by tasks() and null before it runs; abnormalItemKeepsItsNote uses it after the details
     * work to open the lift search.
     */
    private MainActivity main;

    /** Logs in as worker and opens the task list (rows: 5104, 5102, 5101, 5103, ...). */
    private MaintenanceTaskListActivity tasks() {
        main = login("worker");
        click(main, R.id.main_center_maintenance_task_imageview);
        MaintenanceTaskListActivity tasks = next(main, MaintenanceTaskListActivity.class);
        // Waiting here lets callers read rows at once.
        filled(tasks, TASKS);
        return tasks;
    }

    /** The list once its first reply has filled it. */
    private static ListView filled(Activity activity, int id) {
        // Waits until the list exists and holds at least one row, so an empty first reply never
        // satisfies it.
        waitFor(() -> list(activity, id) != null && list(activity, id).getCount() > 0);
        return list(activity, id);
    }

    /** Taps an abnormal row's mark: the note screen it opens. */
    private static AbnormalNoteActivity note(Activity from, ListView list, int position) {
        // getChildAt counts visible children, so position matches the adapter position only while
        // the list is scrolled to its top.
        list.getChildAt(position).findViewById(R.id.weibao_detail_abmormal_ll).performClick();
        return next(from, AbnormalNoteActivity.class);
    }

    /** The texts a view shows, space-joined. */
    private static String texts(View view) {
        // Walks the tree depth-first and adds each TextView's text plus a space. Visibility is not
        // checked, so hidden texts count too. Two TextViews "A" and "B" give "A B ", which row()
        // trims to "A B".
        String texts = view instanceof TextView ? ((TextView) view).getText() + " " : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }

    private static String row(ListView list, int position) {
        // A null convertView makes the adapter inflate and bind a new row, so the text comes from
        // the data, not from a recycled on-screen view.
        return texts(list.getAdapter().getView(position, null, list)).trim();
    }

    private static void tap(ListView list, int position) {
        // The child is found by its offset from the first visible row, and the adapter position
        // doubles as the item id.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
    }

    /** Taps a row; the screen it opens once its task has replied. */
    private static <T extends Activity> T open(Activity from, ListView list, int position, Class<T> type) {
        tap(list, position);
        // peek leaves the started intent queued so next() can still take it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Row 2's view (an abnormal item) reused for the given row: no red, no mark, no note. */
    private static void reusedShowsNoAbnormal(Activity activity, ListView list, int position) {
        // Passing row 2's bound view as convertView makes the adapter rebind a recycled abnormal
        // row, so this checks that binding clears the red status, the mark icon and the mark's
        // click.
        View reused = list.getAdapter().getView(position, list.getAdapter().getView(2, null, list), list);
        TextView status = reused.findViewById(R.id.weibao_detail_list_item_status);
        assertNotEquals(activity.getColor(android.R.color.holo_red_dark), status.getCurrentTextColor());
        assertEquals(View.GONE, reused.findViewById(R.id.weibao_detail_list_item_imageview).getVisibility());
        // Empties the queue of started activities, so the check below sees only what the click
        // starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drops the starts made before
        }
        reused.findViewById(R.id.weibao_detail_abmormal_ll).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Waits for the items, so no task outlives the test. */
    private static StartMaintenanceTaskDetailsActivity loaded(StartMaintenanceTaskDetailsActivity details) {
        filled(details, ITEMS);
        return details;
    }

    private static AlertDialog alert() {
        // Gives the latest alert even after it has been dismissed, which lets tests check
        // isShowing afterwards.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        return shadowOf(alert()).getMessage().toString();
    }

    private static void press(int button) {
        alert().getButton(button).performClick();
        // Runs the main-looper work the click queued, such as dismissing this alert and showing
        // the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an item, confirms it and clicks normal or abnormal in the choice dialog. */
    private static void choose(Activity details, int position, int choice) {
        // The order matters: the tap shows the confirm alert, its positive button opens the choice
        // dialog, and only then is the choice view present.
        tap(list(details, ITEMS), position);
        press(AlertDialog.BUTTON_POSITIVE);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    @Test
    public void taskListPagesRefreshesAndSearches() {
        MaintenanceTaskListActivity tasks = tasks();
        ListView list = list(tasks, TASKS);
        // Row 0 is plan 5104, due far ahead and not started; rows come in the order the server
        // returns them.
        assertEquals("滨江路18号绿苑小区2栋 2栋1号梯 2099-01-01 半月维保 未开始", row(list, 0));
        assertEquals("滨江路18号绿苑小区1栋 1栋2号梯 2025-05-20 半月维保 进行中", row(list, 3));

        ViewGroup pull = tasks.findViewById(TASKS);
        // Row 9 is the last of the first 10-row page, so the upward drag that follows starts a
        // load-more.
        list.setSelection(9);
        settle(() -> list.getLastVisiblePosition() == 9);
        // With no server reachable the load-more fails; the next one asks the same page.
        System.setProperty("http.proxyPort", "1");
        drag(pull, -400);
        settle(() -> string(R.string.network_unavailable).equals(lastToast()) && list.getTop() == 0
                && string(R.string.pull_up_to_load).equals(footer(pull)));
        // Restores the server's port, so the same page is asked again: 10 rows plus page 2's 6
        // give the 16 awaited.
        System.setProperty("http.proxyPort", String.valueOf(port));
        drag(pull, -400);
        // Page 2 appended; the foot shows the result a second, then slides back.
        settle(() -> list.getCount() == 16 && list.getTop() == 0
                && string(R.string.pull_up_to_load).equals(footer(pull)));
        // Scrolled back to the top, the downward drag refreshes and the list drops back to the
        // first page of 10.
        list.setSelection(0);
        settle(() -> list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() == 0);
        drag(pull, 400);
        settle(() -> list.getCount() == 10);

        // The add button opens the search dialog; the keyword "2栋" leaves only plan 5104's row.
        click(tasks, R.id.maintenance_task_add_btn);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.maintenance_task_search_keyword)).setText("2栋");
        ShadowDialog.getLatestDialog().findViewById(R.id.maintenance_task_search_sure).performClick();
        settle(() -> list.getCount() == 1);
        assertEquals("滨江路18号绿苑小区2栋 2栋1号梯 2099-01-01 半月维保 未开始", row(list, 0));
    }

    @Test
    public void openingTaskFollowsItsStartCheck() {
        MaintenanceTaskListActivity tasks = tasks();
        ListView list = list(tasks, TASKS);
        // Row 0 (5104) is not due yet, so its start check shows a notice and opens nothing.
        tap(list, 0);
        waitFor(() -> alert() != null && alert().isShowing());
        assertEquals(string(R.string.maintenance_task_no_start), message());
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(alert().isShowing());
        assertNull(shadowOf(tasks).getNextStartedActivity());

        // Row 3 (5103) is already in progress, so it opens the details screen directly.
        StartMaintenanceTaskDetailsActivity details = loaded(open(tasks, list, 3, StartMaintenanceTaskDetailsActivity.class));
        assertEquals(5103L, details.getIntent().getSerializableExtra("planId"));

        // Row 2 (5101) is not started yet, so it opens the start screen with its address and type.
        StartMaintenanceActivity start = open(tasks, list, 2, StartMaintenanceActivity.class);
        assertEquals(5101L, start.getIntent().getSerializableExtra("planId"));
        assertEquals("滨江路18号绿苑小区1栋 1栋1号梯", text(start, R.id.start_maintenance_address));
        assertEquals("半月维保", text(start, R.id.start_maintenance_type));
    }

    @Test
    public void startButtonStartsThePlanWithRetry() throws Exception {
        MaintenanceTaskListActivity tasks = tasks();
        ListView list = list(tasks, TASKS);
        StartMaintenanceActivity start = open(tasks, list, 2, StartMaintenanceActivity.class);
        click(start, R.id.btn_start_maintenance);
        settle(() -> shadowOf(start).peekNextStartedActivity() != null);
        // The start screen finishes itself once it has started the details screen.
        assertTrue(start.isFinishing());
        // The stand-in is down as the details screen starts the plan: it offers a retry.
        MaintenanceStubServer.stop();
        next(start, StartMaintenanceTaskDetailsActivity.class);
        // Waits for both the failure toast and the retry alert before reading its message.
        waitFor(() -> alert() != null && string(R.string.network_unavailable).equals(lastToast()));
        assertEquals(string(R.string.maintenance_task_start_fail), message());
        // Restarts the server on the same port from the same data file and logs in again, so the
        // retry's request can succeed.
        MaintenanceStubServer.start(port, "stubs/data.json");
        newClient();
        login("worker");
        AlertDialog retry = alert();
        press(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> string(R.string.opeartion_success).equals(lastToast()));
        // After a successful retry the retry alert is closed.
        assertFalse(retry.isShowing());
        // The list's next check finds the plan started: the details open directly.
        loaded(open(tasks, list, 2, StartMaintenanceTaskDetailsActivity.class));
    }

    @Test
    public void normalItemShowsNormal() {
        MaintenanceTaskListActivity tasks = tasks();
        StartMaintenanceTaskDetailsActivity details = loaded(open(tasks, list(tasks, TASKS), 3,
                StartMaintenanceTaskDetailsActivity.class));
        ListView items = list(details, ITEMS);
        assertEquals("制动器各销轴部位 尚未维保", row(items, 3));
        // Row 3 is untouched here, so rebinding it from row 2's abnormal view must show it as
        // plain.
        reusedShowsNoAbnormal(details, items, 3);
        choose(details, 3, R.id.maintenance_item_status_normal);
        waitFor(() -> string(R.string.opeartion_success).equals(lastToast()));
        assertEquals("制动器各销轴部位 正常", row(items, 3));
        tap(items, 3);
        // Tapping an item that is already done shows a notice instead of the confirm alert.
        assertEquals(string(R.string.maintenance_item_done), message());
    }

    @Test
    public void abnormalItemKeepsItsNote() {
        MaintenanceTaskListActivity tasks = tasks();
        StartMaintenanceTaskDetailsActivity details = loaded(open(tasks, list(tasks, TASKS), 3,
                StartMaintenanceTaskDetailsActivity.class));
        // Choosing abnormal on item 4 starts the note screen for a result with request code 1 and
        // the plan, tag and status extras checked below.
        choose(details, 4, R.id.maintenance_item_status_abnormal);
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        assertEquals(true, request.intent.getSerializableExtra("isShowSubBtn"));
        assertEquals(5103L, request.intent.getSerializableExtra("planId"));
        assertEquals("T1002-05", request.intent.getSerializableExtra("tagId"));
        assertEquals(WeiBaoItemStatus.ABNORMAL, request.intent.getSerializableExtra("statusCode"));
        // Robolectric does not start activities itself, so the note screen is built from the
        // recorded intent.
        AbnormalNoteActivity note = Robolectric.buildActivity(AbnormalNoteActivity.class, request.intent).setup().get();
        type(note, R.id.abnormal_note_show_text, "门锁回路接触不良");
        click(note, R.id.abnormal_note_submit_btn);
        waitFor(note::isFinishing);
        // Hands the note's result back to the details screen as the system would, then idles so
        // the item's new status is applied before the list is read.
        shadowOf(details).receiveResult(request.intent, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = list(details, ITEMS);
        assertEquals("层门、轿门门锁电气触点 异常", row(items, 4));
        // Once saved, the mark opens the note read-only: it shows the text and hides the submit
        // button.
        AbnormalNoteActivity shown = note(details, items, 4);
        assertEquals("门锁回路接触不良", text(shown, R.id.abnormal_note_show_text));
        assertEquals(View.GONE, shown.findViewById(R.id.abnormal_note_submit_btn).getVisibility());

        // The stand-in kept it: lift 1002's record of plan 5103 shows the item abnormal, with the note.
        click(main, R.id.main_center_elevator_management_imageview);
        SearchActivity search = next(main, SearchActivity.class);
        ListView lifts = filled(search, R.id.search_listview);
        tap(lifts, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The details button is taken from the third visible child, after the tap on row 1 has
        // been processed.
        lifts.getChildAt(2).findViewById(R.id.weixiu_details_button).performClick();
        WeiBaoRecordsActivity records = next(search, WeiBaoRecordsActivity.class);
        ListView plans = filled(records, R.id.timer_shaft_listview);
        // The record order is not fixed, so the row holding plan 5103 is picked: row 0 if it
        // matches, else row 1.
        int row = ((WeiBaoRecordInfo) plans.getAdapter().getItem(0)).getPlanId() == 5103 ? 0 : 1;
        WeiBaoDetailsActivity record = open(records, plans, row, WeiBaoDetailsActivity.class);
        ListView done = filled(record, R.id.weibao_detail_person_listview);
        assertEquals("层门、轿门门锁电气触点 异常", row(done, 4));
        assertEquals("门锁回路接触不良", text(note(record, done, 4), R.id.abnormal_note_show_text));
        reusedShowsNoAbnormal(record, done, 0);
        reusedShowsNoAbnormal(record, done, 3);
    }

    @Test
    public void noNetworkOffersWirelessSettingsOrClose() {
        MaintenanceTaskListActivity tasks = tasks();
        ConnectivityManager manager = (ConnectivityManager) tasks.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            // The list's check runs online; the details screen then finds no network.
            shadowOf(manager).setActiveNetworkInfo(network);
            tap(list(tasks, TASKS), 3);
            waitFor(() -> shadowOf(tasks).peekNextStartedActivity() != null);
            // The network goes off after the list's check has started the details screen but
            // before next() creates it, so only the details screen finds no network.
            shadowOf(manager).setActiveNetworkInfo(null);
            StartMaintenanceTaskDetailsActivity details = next(tasks, StartMaintenanceTaskDetailsActivity.class);
            assertEquals(string(R.string.network_unavailable), message());
            press(button);
            assertFalse(alert().isShowing());
            // The positive button opens the wireless settings; the negative one starts nothing.
            String action = button == AlertDialog.BUTTON_POSITIVE ? Settings.ACTION_WIRELESS_SETTINGS : null;
            assertEquals(action, action == null ? shadowOf(details).getNextStartedActivity()
                    : shadowOf(details).getNextStartedActivity().getAction());
        }
    }
}
