/*
 * Drives the lift screens end to end against MaintenanceStubServer. lifts logs in and opens the
 * expandable lift list, tags reaches a lift's tag settings through its child row, and row, tap and
 * expand find and click list rows by flat position. The tests cover paging and search, which
 * buttons each account sees, lift details, the tag list and tag binding, and what happens with the
 * server gone or no network.
 */
package com.melrelor.elevatorguard.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.ui.activity.ComponentActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.LiftDetailsActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.SearchActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.SettingsTagActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.WeiBaoRecordsActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The lift list and its search, lift details, tag settings and tag binding. */
public class LiftTest extends AppTestBase {

    @Test
    public void liftListShowsGroupsAndPullUpAsksNextPage() throws Exception {
        SearchActivity search = lifts("admin");
        // The search list is a pull view around an ExpandableListView, so the shared list helper
        // returns its middle child.
        ExpandableListView list = list(search, R.id.search_listview);
        // The first page holds 10 lifts, one group each.
        assertEquals(10, list.getExpandableListAdapter().getGroupCount());
        View first = row(list, 0);
        assertEquals("1栋1号梯", text(first, R.id.lift_ListHeader));
        assertEquals("滨江路18号绿苑小区1栋", text(first, R.id.lift_area_ListHeader));
        assertEquals("2025-05-16 10:05:00", text(first, R.id.lift_date_ListHeader));
        // Expanding group 2 while group 0 is open closes group 0, so only one lift shows its
        // buttons at a time.
        expand(list, 0);
        expand(list, 2);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(2));

        pullUp(search);
        // Page 2 adds one lift, for 11 groups.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 11);
        assertEquals("1栋1号梯", text(row(list, 0), R.id.lift_ListHeader));
        // New lifts are appended below, and the first row stays the same.
        assertEquals("主楼2号梯", text(row(list, list.getCount() - 1), R.id.lift_ListHeader));
        // Page 3 is empty: no_data, and the page steps back to 2.
        pullUp(search);
        waitForToast(R.string.no_data);
        // get returns a boxed Integer, matched against 2 through assertEquals(Object, Object).
        Field page = SearchActivity.class.getDeclaredField("currentPage");
        page.setAccessible(true);
        assertEquals(2, page.get(search));
        // With the stand-in gone the load fails, and the footer says so.
        stopServer();
        pullUp(search);
        waitForToast(R.string.network_unavailable);
        assertEquals(string(R.string.load_fail), footer(search.findViewById(R.id.search_listview)));
        // The failed page is asked again next time.
        assertEquals(2, page.get(search));
    }

    @Test
    public void searchListsMatchingLiftsAndClearingReloadsAll() {
        SearchActivity search = lifts("admin");
        ExpandableListView list = list(search, R.id.search_listview);
        type(search, R.id.search_edittext, "主楼");
        click(search, R.id.search_button);
        // The search runs on the button click, and two lifts match.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("主楼1号梯", text(row(list, 0), R.id.lift_ListHeader));
        // Emptying the field alone reloads the full first page, without pressing search.
        type(search, R.id.search_edittext, "");
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 10);
        type(search, R.id.search_edittext, "不存在");
        click(search, R.id.search_button);
        // A search with no match ends in the no_data toast.
        waitForToast(R.string.no_data);
    }

    @Test
    public void childButtonsOpenScreensAndTagsShowOnlyForMaintenanceAdministrators() {
        SearchActivity search = lifts("admin");
        // expand returns the group's child row, which holds the three buttons.
        View child = expand(list(search, R.id.search_listview), 0);
        child.findViewById(R.id.lift_details_button).performClick();
        // Each button starts its screen with the lift's id, 1001 for the first group, under the
        // key that screen reads.
        assertEquals(1001L, started(search, LiftDetailsActivity.class).getLongExtra("liftId", 0));
        child.findViewById(R.id.weixiu_details_button).performClick();
        assertEquals(1001L, started(search, WeiBaoRecordsActivity.class).getLongExtra("id", 0));
        child.findViewById(R.id.settings_tag_button).performClick();
        assertEquals(1001L, started(search, SettingsTagActivity.class).getLongExtra("liftId", 0));
        // admin and adminworker, the first two, see the tag button row; the other three have it
        // GONE.
        String[] accounts = {"admin", "adminworker", "worker", "property", "quality"};
        for (int i = 0; i < accounts.length; i++) {
            // admin's child row is reused; each other account logs in afresh and opens its own
            // list.
            child = i == 0 ? child : expand(list(lifts(accounts[i]), R.id.search_listview), 0);
            // The account name is the failure message, so a failure names which account saw the
            // wrong visibility.
            assertEquals(accounts[i], i < 2 ? View.VISIBLE : View.GONE,
                    child.findViewById(R.id.settings_tag_button_rl).getVisibility());
        }
    }

    @Test
    public void liftDetailsShowsTheLiftsFields() {
        SearchActivity search = lifts("admin");
        expand(list(search, R.id.search_listview), 0).findViewById(R.id.lift_details_button).performClick();
        // The decor view lets text(View, int) search the whole screen.
        View details = next(search, LiftDetailsActivity.class).getWindow().getDecorView();
        // Waits for the name as the sign that the lift's details have arrived.
        waitFor(() -> text(details, R.id.lift_details_name).length() > 0);
        int[] ids = {R.id.lift_details_name, R.id.lift_details_numbers, R.id.lift_details_type, R.id.lift_details_address,
            R.id.lift_details_maintain_company, R.id.lift_details_property_company, R.id.lift_details_maintain_date};
        String[] shown = {"1栋1号梯", "DT-0001", "曳引驱动乘客电梯", "滨江路18号绿苑小区1栋", "安顺电梯维保有限公司",
            "绿苑物业管理有限公司", "2025-05-16 10:05:00"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(details, ids[i]));
        }
    }

    @Test
    public void tagSettingsListsContentsAndTapOpensComponent() {
        SettingsTagActivity tags = tags(0).get();
        AbsListView list = list(tags, R.id.settings_tag_listview);
        // The first lift's tag settings list 9 maintenance items.
        assertEquals(9, list.getCount());
        assertEquals("机房、滑轮间环境", text(row(list, 0), R.id.settings_tag_tagname_textview));
        tap(list, 0);
        Intent intent = started(tags, ComponentActivity.class);
        // liftId is read with getSerializableExtra here, so it is compared as the boxed 1001L.
        assertEquals(1001L, intent.getSerializableExtra("liftId"));
        assertEquals("B01", intent.getStringExtra("keyValue"));
        assertEquals("机房、滑轮间环境", intent.getStringExtra("maintainItem"));
        assertEquals("清洁，门窗完好，照明正常", intent.getStringExtra("maintainClaim"));
        assertEquals("T1001-01", intent.getStringExtra("tagId"));
    }

    @Test
    public void boundTagIsKeptAndShownOnReturn() {
        // Group 2's lift, whose second item has no tag yet.
        ActivityController<SettingsTagActivity> tags = tags(2);
        AbsListView list = list(tags.get(), R.id.settings_tag_listview);
        tap(list, 1);
        ComponentActivity component = next(tags.get(), ComponentActivity.class);
        // The tag screen is paused and stopped, as it would be under the component screen.
        tags.pause().stop();
        View screen = component.getWindow().getDecorView();
        assertEquals("手动紧急操作装置", text(screen, R.id.component_maintain_item));
        assertEquals("齐全，在指定位置", text(screen, R.id.component_maintain_claim));
        // No tag is bound yet, so the field starts empty.
        assertEquals("", text(screen, R.id.component_tag_edittext));
        // A tag already on another item of the lift is refused.
        type(component, R.id.component_tag_edittext, "T1003-01");
        click(component, R.id.component_bind_button);
        waitForToast(R.string.opeartion_fail);
        // On refusal the component screen stays open for another try.
        assertFalse(component.isFinishing());
        type(component, R.id.component_tag_edittext, "T1003-02");
        click(component, R.id.component_bind_button);
        // A successful bind finishes the screen, then the success toast is shown.
        waitFor(component::isFinishing);
        assertEquals(string(R.string.opeartion_success), lastToast());

        // Restarting and resuming the tag screen reloads its list, which must now show the new
        // binding.
        tags.restart().resume();
        waitFor(() -> list.getAdapter().getCount() == 9);
        tap(list, 1);
        // Tapping item 1 again passes the newly bound tag.
        assertEquals("T1003-02", started(tags.get(), ComponentActivity.class).getStringExtra("tagId"));
    }

    @Test
    public void bindWithoutNetworkOffersWirelessSettings() {
        ActivityController<SettingsTagActivity> tags = tags(0);
        tap(list(tags.get(), R.id.settings_tag_listview), 0);
        ComponentActivity component = next(tags.get(), ComponentActivity.class);
        // With no active network the bind shows its dialog at once, with nothing to wait for.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(component, R.id.component_bind_button);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(string(R.string.network_unavailable), shadowOf(dialog).getMessage().toString());
        // The positive button starts the system's wireless settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(component).getNextStartedActivity().getAction());

        click(component, R.id.component_bind_button);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog, and the screen stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(component.isFinishing());
    }

    /** Logs in and opens the lift list from the main screen, its first page loaded. */
    private static SearchActivity lifts(String account) {
        Activity main = login(account);
        click(main, R.id.main_center_elevator_management_imageview);
        SearchActivity search = next(main, SearchActivity.class);
        // The list exists once the pull view has been built.
        waitFor(() -> list(search, R.id.search_listview) != null);
        return search;
    }

    /** As admin, opens the tag settings of the given group's lift, its list loaded. */
    private static ActivityController<SettingsTagActivity> tags(int group) {
        SearchActivity search = lifts("admin");
        expand(list(search, R.id.search_listview), group).findViewById(R.id.settings_tag_button).performClick();
        // The intent the settings button started is replayed into a controller, which the caller
        // can pause, stop and restart.
        ActivityController<SettingsTagActivity> tags = Robolectric.buildActivity(SettingsTagActivity.class,
                started(search, SettingsTagActivity.class)).setup();
        waitFor(() -> list(tags.get(), R.id.settings_tag_listview) != null);
        return tags;
    }

    private static View row(AbsListView list, int position) {
        // setSelection scrolls the row into view and 50 ms of looper time lets layout run; the
        // child index is then position minus the first visible one, so position 12 with first
        // visible 8 is child 4.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void tap(AbsListView list, int position) {
        // Passes the row's real view and id, as a tap on it would.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
    }

    /** Taps a lift's group and returns its button row. */
    private static View expand(ExpandableListView list, int group) {
        // Groups map to flat positions, which count the child rows of any open group.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
        tap(list, position);
        // The child row comes right after its group in the flat list.
        return row(list, position + 1);
    }

    /** Once the last pull has settled, drags the list's bottom up past the footer and lets go. */
    private static void pullUp(SearchActivity search) {
        ViewGroup pull = search.findViewById(R.id.search_listview);
        // One second of looper time lets any earlier pull animation finish before the foot text is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> footer(pull).equals(string(R.string.pull_up_to_load)));
        AbsListView list = list(search, R.id.search_listview);
        // Scrolls to the last row so the list stands at its bottom and can be pulled up.
        row(list, list.getCount() - 1);
        // Sixteen events in 20-pixel steps, all at time 0: DOWN at y 400, then 14 MOVEs, then UP
        // at y 100, an upward pull of 300 pixels.
        for (int y = 400; y >= 100; y -= 20) {
            int action = y == 400 ? MotionEvent.ACTION_DOWN : y == 100 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
        }
    }

    private static Intent started(Activity from, Class<? extends Activity> type) {
        // Takes the intent off the queue, so the next call sees the following started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void waitForToast(int id) {
        // Counting toasts first means an older toast with the same text does not satisfy the wait.
        int shown = ShadowToast.shownToastCount();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(string(id), lastToast());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
