/*
 * Drives the property and maintenance company screens end to end against MaintenanceStubServer.
 * Each test logs in as quality, opens a list screen from the main screen and waits for the first
 * page inside the PullToRefreshLoadView, then pulls up for more pages, taps rows into details
 * screens, or stops the server to force failures. The last test builds the pull view alone in a
 * bare activity to check the pull-down refresh thresholds and the reset after a load state.
 */
package com.melrelor.elevatorguard.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melrelor.elevatorguard.mobile.ui.activity.MainActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.WeiBaoCompanyActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.WeiBaoCompanyDetailsActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.WuYeCompanyActivity;
import com.melrelor.elevatorguard.mobile.ui.activity.WuYeCompanyDetailsActivity;
import com.melrelor.elevatorguard.mobile.ui.view.PullStateListener;
import com.melrelor.elevatorguard.mobile.ui.view.PullToRefreshLoadView;
import com.melrelor.elevatorguard.mobile.ui.view.PullableListView;
import com.melrelor.elevatorguard.stub.MaintenanceStubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Property and maintenance company lists and details, and the pull view they rest on. */
public class CompanyTest extends AppTestBase {

    /** Logs in as quality (sees both company entries) and opens one, waiting for its first page. */
    private static <T extends Activity> T open(int entry, Class<T> type) {
        MainActivity main = login("quality");
        click(main, entry);
        T activity = next(main, type);
        // The list exists only once the pull view has its three children, so the null check must
        // come before getCount.
        waitFor(() -> list(activity) != null && list(activity).getCount() > 0);
        return activity;
    }

    private static PullToRefreshLoadView pull(Activity activity) {
        return (PullToRefreshLoadView) activity.findViewById(R.id.company_listview);
    }

    /** The pull view's children: head, content list, foot. */
    private static ListView list(Activity activity) {
        // Null until all three children have been added.
        return pull(activity).getChildCount() == 3 ? (ListView) pull(activity).getChildAt(1) : null;
    }

    private static String text(View view, int index) {
        return ((TextView) ((ViewGroup) view).getChildAt(index)).getText().toString();
    }

    /** The company name in the last row laid out. */
    private static String lastRow(ListView list) {
        // This is the last laid-out row, which after a setSelection to the end is the list's last
        // item.
        View row = list.getChildAt(list.getChildCount() - 1);
        return ((TextView) row.findViewById(R.id.company_name)).getText().toString();
    }

    /** Scrolls to the last row and pulls up past the foot. */
    private static void pullUp(Activity activity) {
        ListView list = list(activity);
        // setSelection jumps to the end; settle then waits until the last row shows and the list
        // reports it may be pulled up, since otherwise the drag would only scroll.
        list.setSelection(list.getCount() - 1);
        settle(() -> list.getLastVisiblePosition() == list.getCount() - 1 && ((PullableListView) list).canPullUp());
        // Minus 400 pixels moves the finger upward, lifting the content above the foot.
        drag(pull(activity), -400);
    }

    /** The foot is back below the content and reads its idle text. */
    private static boolean footHidden(Activity activity) {
        // A top of 0 means the content is no longer lifted, and the foot text must also be back to
        // pull_up_to_load.
        return list(activity).getTop() == 0 && text(pull(activity), 2).equals(string(R.string.pull_up_to_load));
    }

    /** Taps the first row; the details screen it opens shows the address, date and lift count. */
    private static void tapFirstRowAndCheck(Activity activity, Class<? extends Activity> type, String... shown) {
        ListView list = list(activity);
        // Clicks row 0 with id 0 through the list's item-click path, as a tap would.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity details = next(activity, type);
        int[] ids = {R.id.company_details_address, R.id.company_details_regtime, R.id.company_details_sum};
        // The lift count is awaited as the sign that the details reply has filled the screen.
        waitFor(() -> ((TextView) details.findViewById(ids[2])).getText().length() > 0);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) details.findViewById(ids[i])).getText().toString());
        }
    }

    @Test
    public void propertyCompaniesListAndLoadMorePages() throws Exception {
        WuYeCompanyActivity activity = open(R.id.main_center_property_management_imageview, WuYeCompanyActivity.class);
        ListView list = list(activity);
        // The stub data's first page of property companies holds 10 rows.
        assertEquals(10, list.getCount());
        assertEquals("绿苑物业管理有限公司", ((TextView) list.getChildAt(0).findViewById(R.id.company_name)).getText().toString());

        pullUp(activity);
        // Page 2 adds two rows, so 10 become 12.
        settle(() -> list.getCount() == 12 && footHidden(activity));
        pullUp(activity);
        // Checked before page 3's reply is awaited; the last row is still page 2's last company.
        assertEquals("丰泽物业服务有限公司", lastRow(list));

        // Page 3 is empty: no_data, the rows stay, the page steps back to 2.
        settle(() -> string(R.string.no_data).equals(lastToast()) && footHidden(activity));
        assertEquals(12, list.getCount());
        // page is private, so it is read through reflection.
        Field page = WuYeCompanyActivity.class.getDeclaredField("page");
        page.setAccessible(true);
        assertEquals(2, page.getInt(activity));
    }

    @Test
    public void propertyCompanyRowOpensItsDetails() {
        WuYeCompanyActivity activity = open(R.id.main_center_property_management_imageview, WuYeCompanyActivity.class);
        // The address, registration date and lift count of the first property company in the stub
        // data.
        tapFirstRowAndCheck(activity, WuYeCompanyDetailsActivity.class, "滨江路18号", "2009-05-12", "3");
    }

    @Test
    public void maintenanceCompaniesListAndOpenDetails() {
        WeiBaoCompanyActivity activity = open(R.id.main_center_maintenance_company_imageview, WeiBaoCompanyActivity.class);
        // The stub data lists three maintenance companies, all on one page.
        assertEquals(3, list(activity).getCount());
        tapFirstRowAndCheck(activity, WeiBaoCompanyDetailsActivity.class, "滨江路88号", "2008-03-18", "11");
    }

    @Test
    public void failedRequestsShowNetworkUnavailable() {
        WuYeCompanyActivity activity = open(R.id.main_center_property_management_imageview, WuYeCompanyActivity.class);
        // With the server stopped mid-test, every later request fails.
        MaintenanceStubServer.stop();
        // Load-more fails: the toast, the foot reads load_fail, then hides.
        pullUp(activity);
        settle(() -> string(R.string.load_fail).equals(text(pull(activity), 2)));
        assertEquals(string(R.string.network_unavailable), lastToast());
        settle(() -> footHidden(activity));
        // The failed load leaves the first page's ten rows in place.
        assertEquals(10, list(activity).getCount());
        // The details of a tapped row fail too.
        ListView list = list(activity);
        list.performItemClick(list.getChildAt(0), 0, 0);
        WuYeCompanyDetailsActivity details = next(activity, WuYeCompanyDetailsActivity.class);
        // The request's progress dialog closing marks the failed details load as done.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(string(R.string.network_unavailable), lastToast());
        // Nothing is filled in after the failure.
        assertEquals("", ((TextView) details.findViewById(R.id.company_details_address)).getText().toString());
    }

    @Test
    public void pullDownPastRefreshDistanceRefreshesUntilLoadStateEndsIt() {
        // A bare Activity hosts the pull view alone, with no app screen or network involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshLoadView view = new PullToRefreshLoadView(activity, null);
        activity.setContentView(view);
        PullableListView list = new PullableListView(activity, true, true);
        view.setRefreshLoadView(activity, list);
        // One row is enough to give the list content to pull.
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"a"}));
        // onRefresh records its state number and onLoadMore records −1, so a stray load-more would
        // show up in the same list.
        List<Integer> states = new ArrayList<Integer>();
        view.setOnRefreshLoadListener(new PullStateListener() {
            public void onRefresh(PullToRefreshLoadView v, int state) {
                states.add(state);
            }

            public void onLoadMore(PullToRefreshLoadView v, int y) {
                states.add(-1);
            }

            public void onVisibilityChanged(PullToRefreshLoadView v, int visibility) {
            }
        });
        // Waits until the one row is laid out, so the head and the list have real sizes.
        settle(() -> list.getChildCount() == 1);
        View head = view.getChildAt(0);

        // Released short of the refresh distance: the listener hears nothing.
        drag(view, head.getHeight());
        settle(() -> list.getTop() == 0);
        assertTrue(states.isEmpty());

        // Past it: refreshing, held at the head's height.
        drag(view, 4 * head.getHeight());
        assertEquals(string(R.string.refreshing), text(view, 0));
        assertEquals(List.of(2), states);
        // The head slides back until it sits at the top, with the list starting just below it.
        settle(() -> list.getTop() == head.getHeight() && head.getTop() == 0);

        // A failed refresh shows refresh_fail, then the head hides.
        view.setLoadState(1);
        assertEquals(string(R.string.refresh_fail), text(view, 0));
        settle(() -> list.getTop() == 0 && head.getBottom() == 0 && text(view, 0).equals(string(R.string.pull_to_refresh)));
        // The reset fires no further refresh callback.
        assertEquals(List.of(2), states);
    }
}
