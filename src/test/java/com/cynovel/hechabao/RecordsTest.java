/*
 * Exercises ReportActivity, the list of a project's Fb records, reached the way users reach it. A
 * farmer comes through MainActivity's project card, a staff user through ProjectActivity's enter
 * button (staffIntent). Tests seed parcels through StandInData, then check the rows, the totals
 * header and the photo-state filters. They page through the list with the SmartRefreshLayout and
 * follow the row buttons into RegisterActivity and PhotographRecordActivity. A success result is
 * then fed back to trigger a reload. Rows and totals arrive through the main looper, so checks
 * wait with idleUntil rather than reading at once.
 */
package com.cynovel.hechabao;

import static com.cynovel.hechabao.Flow.assertStarted;
import static com.cynovel.hechabao.Flow.card;
import static com.cynovel.hechabao.Flow.next;
import static com.cynovel.hechabao.Flow.open;
import static com.cynovel.hechabao.Flow.rows;
import static com.cynovel.hechabao.Flow.signIn;
import static com.cynovel.hechabao.Flow.text;
import static com.cynovel.hechabao.Flow.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.cynovel.hechabao.utils.MyApplicaiton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.Seeds;

/** The records screen (ReportActivity): a farmer's own records, a staff user's region, paging and the row buttons. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * The application holds the chosen Fb record and the searched farmer name, both checked after
     * clicks.
     */
    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    /**
     * Runs the looper until the text equals the expected value, for header values that are filled
     * after the rows.
     */
    private static void waitText(View root, int id, String expected) {
        StubBackend.idleUntil(() -> text(root, id).equals(expected));
    }

    @Test
    public void farmerSeesOwnRecordsWithAreasPhotosAndTotals() throws Exception {
        // Record 1003 gets rice 2.5 + 1.25 = 3.75 and wheat 1.00, 4.75 in all; its row shows 3张,
        // one photo per parcel.
        StandInData.parcel(1003, 2.5, 101, "");
        StandInData.parcel(1003, 1.0, 102, "");
        StandInData.parcel(1003, 1.25, 101, "");
        MainActivity main = open(MainActivity.class, signIn("李四", "13800000001"));
        // Taps the project card so MainActivity starts ReportActivity; next(main) takes that
        // started intent.
        card(main.findViewById(R.id.gv_project_container), 1, 0).findViewById(R.id.ll_back).performClick();
        ReportActivity report = open(ReportActivity.class, next(main));
        View screen = report.findViewById(R.id.rl_main);

        List<View> rows = rows(report.findViewById(R.id.list_view), 2);
        // The first row's visible texts in screen order, per-type areas first, then the total and
        // the photo count.
        assertEquals(Arrays.asList("金桥镇  东林村", "类型面积：", "水稻", "3.75", "亩", "小麦", "1.00", "亩", "上报面积：", "4.75", "亩",
                "照片张数：", "3张", "查看照片", "去拍照"), visibleTexts(rows.get(0)));
        // The second record, 1004, has no parcels yet.
        assertEquals("0张", text(rows.get(1), R.id.txt_photo_num));
        assertEquals("姑苏区_秸秆还田_2024", text(screen, R.id.txt_project_name));
        // The filter bar is hidden for a farmer.
        assertEquals(View.GONE, report.findViewById(R.id.ll_filter).getVisibility());
        waitText(screen, R.id.txt_total_declare_area, "4.75");
        // Two records: 1003 with photos and 1004 without.
        assertEquals("2", text(screen, R.id.txt_total_declare_farmer));
        assertEquals("1", text(screen, R.id.txt_photographed));
        assertEquals("1", text(screen, R.id.txt_unphotograph));

        // 去拍照 on record 1004 opens RegisterActivity with request code 401 and makes 1004 the
        // application's record.
        rows.get(1).findViewById(R.id.btn_go_photograph).performClick();
        ShadowActivity.IntentForResult register = shadowOf(report).getNextStartedActivityForResult();
        assertStarted(RegisterActivity.class, register.intent);
        assertEquals(401, register.requestCode);
        assertEquals(Integer.valueOf(1004), app.getFbBean().getTableFbId());
        // The parcel is added before the result comes back, as the registration screen would have
        // saved it. The total becomes 4.75 + 2.00 = 6.75, and both records count as photographed.
        StandInData.parcel(1004, 2.0, 103, "");
        shadowOf(report).receiveResult(register.intent, 100, new Intent().putExtra("success", true));
        waitText(screen, R.id.txt_total_declare_area, "6.75");
        assertEquals("2", text(screen, R.id.txt_photographed));
        StubBackend.idleUntil(() -> {
            // populateItems lays the children out again from the reloaded adapter, so
            // getChildAt(1) reflects the new count.
            shadowOf((ListView) report.findViewById(R.id.list_view)).populateItems();
            return text(((ListView) report.findViewById(R.id.list_view)).getChildAt(1), R.id.txt_photo_num).equals("1张");
        });

        // 查看照片 on record 1003 opens PhotographRecordActivity with request code 1001. A further
        // parcel and its photo take the count from 3张 to 4张.
        rows.get(0).findViewById(R.id.ll_view_photo).performClick();
        ShadowActivity.IntentForResult photos = shadowOf(report).getNextStartedActivityForResult();
        assertStarted(PhotographRecordActivity.class, photos.intent);
        assertEquals(1001, photos.requestCode);
        assertEquals(Integer.valueOf(1003), app.getFbBean().getTableFbId());
        StandInData.parcel(1003, 1.0, 103, "");
        shadowOf(report).receiveResult(photos.intent, 100, new Intent().putExtra("success", true));
        StubBackend.idleUntil(() -> {
            shadowOf((ListView) report.findViewById(R.id.list_view)).populateItems();
            return text(((ListView) report.findViewById(R.id.list_view)).getChildAt(0), R.id.txt_photo_num).equals("4张");
        });
    }

    @Test
    public void areasFollowTheProjectsDecimalsAndTypeAreasItsSwitch() throws Exception {
        // decimal 0 rounds areas to whole numbers, and isShowFc 0 hides the per-type area block.
        backend.server.store().project(StandInData.PROJECT).getJSONObject("projectConfigBean").put("decimal", 0);
        backend.server.store().project(StandInData.PROJECT).getJSONObject("projectConfigBean").put("isShowFc", 0);
        // 2.25 + 1.5 = 3.75, which shows as 4 both in the row and in the total.
        StandInData.parcel(1003, 2.25, 101, "");
        StandInData.parcel(1003, 1.5, 102, "");
        MainActivity main = open(MainActivity.class, signIn("李四", "13800000001"));
        card(main.findViewById(R.id.gv_project_container), 1, 0).findViewById(R.id.ll_back).performClick();
        ReportActivity report = open(ReportActivity.class, next(main));

        View row = rows(report.findViewById(R.id.list_view), 2).get(0);
        assertEquals("4", text(row, R.id.txt_area));
        assertEquals(View.GONE, row.findViewById(R.id.ll_type_container).getVisibility());
        waitText(report.findViewById(R.id.rl_main), R.id.txt_total_declare_area, "4");
    }

    /**
     * Signs in as staff, enters the first project and returns the intent that started
     * ReportActivity, leaving the caller to build the screen.
     */
    private static Intent staffIntent() {
        ProjectActivity projects = open(ProjectActivity.class, signIn("admin", "123456"));
        Flow.rows(projects.findViewById(R.id.list_view), 1).get(0).findViewById(R.id.btn_enter).performClick();
        return next(projects);
    }

    /**
     * Builds ReportActivity on the staff route through Flow.open.
     */
    static ReportActivity staffRecords() {
        return open(ReportActivity.class, staffIntent());
    }

    /** Lets the pull-up animation run until the list holds count rows. */
    private static void settle(ListView list, int count) {
        StubBackend.idleUntil(() -> {
            // Each polling step advances the main looper by 100 ms so the refresh animation can
            // end and its load can land.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getCount() == count;
        });
    }

    /**
     * Collects txt_village from each row; the assertions show it holds the farmer's name.
     */
    private static List<String> names(ListView list, int count) {
        List<String> names = new java.util.ArrayList<>();
        for (View row : rows(list, count)) {
            names.add(text(row, R.id.txt_village));
        }
        return names;
    }

    @Test
    public void staffSeeTheirRegionNarrowedByPhotoStateAndName() throws Exception {
        // One parcel on record 1003 makes one record photographed and leaves two unphotographed.
        StandInData.parcel(1003, 3.0, 101, "");
        ReportActivity report = staffRecords();
        ListView list = report.findViewById(R.id.list_view);
        View screen = report.findViewById(R.id.rl_main);
        // admin works at town level (320505001): record 1004 lies in another town
        assertEquals(Arrays.asList("张三", "张三", "李四"), names(list, 3));
        // The second row's town line, with town and village joined by two spaces.
        assertEquals("金桥镇  西塘村", text(list.getChildAt(1), R.id.txt_town));
        // Staff see the filter bar.
        assertEquals(View.VISIBLE, report.findViewById(R.id.ll_filter).getVisibility());
        waitText(screen, R.id.txt_all_photograph, "3");
        // Header: 3 records in all, 3.00 of area from the single parcel, 1 photographed and 2 not.
        assertEquals("3.00", text(screen, R.id.txt_total_declare_area));
        assertEquals("1", text(screen, R.id.txt_photographed));
        assertEquals("2", text(screen, R.id.txt_unphotograph));

        // The photographed filter keeps the one record with a parcel; the unphotographed filter
        // keeps the other two.
        report.findViewById(R.id.ll_photographed).performClick();
        assertEquals(Arrays.asList("李四"), names(list, 1));
        report.findViewById(R.id.ll_unphotograph).performClick();
        assertEquals(Arrays.asList("张三", "张三"), names(list, 2));

        report.findViewById(R.id.ll_all_photograph).performClick();
        // Back to all; names waits for the three rows before the search.
        names(list, 3);
        EditText search = report.findViewById(R.id.txt_search);
        // Focus is given to the field and recorded as the shadow activity's current focus before
        // the search action fires.
        search.requestFocus();
        shadowOf(report).setCurrentFocus(search);
        search.setText("李四");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(Arrays.asList("李四"), names(list, 1));
        // The search term is also kept in the application.
        assertEquals("李四", app.getFarmerName());
    }

    @Test
    public void pullsPageThroughAndAReturnShowsEachRowOnce() {
        // Ten more records in the admin's town make 13 in the region. The first page holds 10, so
        // load-more brings 13 and refresh goes back to 10.
        for (int i = 0; i < 10; i++) {
            Seeds.addFb(backend.server.store(), StandInData.PROJECT, 2001 + i, 2, "320505001", "320505001002");
        }
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, staffIntent()).setup();
        ReportActivity report = controller.get();
        ListView list = report.findViewById(R.id.list_view);
        rows(list, 10);

        SmartRefreshLayout refresh = report.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        settle(list, 13);
        // A second of idling lets the previous gesture's animation finish before the next one
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoRefresh();
        settle(list, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        settle(list, 13);

        controller.pause().resume();
        // page 1 again, not page 2 appended once more
        settle(list, 10);
        // After another second the count is still 10, so no late load-more answer was appended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(10, list.getAdapter().getCount());
    }

    @Test
    public void aFilterSwitchEmptiesTheListViewAtOnceAndTheAnswerFillsItOnTheMainThread() throws Exception {
        StandInData.parcel(1003, 3.0, 101, "");
        ReportActivity report = staffRecords();
        ListView list = report.findViewById(R.id.list_view);
        // Waits for the three unfiltered rows so the filter switch starts from a filled list.
        names(list, 3);

        report.findViewById(R.id.ll_photographed).performClick();
        // the list view is told its rows went: a layout pass before the answer does not throw
        // IllegalStateException (adapter changed without a notification)
        list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
        // the answer is handed to the main thread and reaches the list only when that runs it
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        // Records the queue size, then polls without idling until a message is posted or the list
        // fills. The list must still be empty, because the answer arrives only as a posted
        // message.
        int queued = queue.internalGetSize();
        long end = System.currentTimeMillis() + 10000;
        while (queue.internalGetSize() == queued && list.getAdapter().getCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(Arrays.asList("李四"), names(list, 1));
    }

    @Test
    public void theScreenStaysUpWhenTheProjectIsLetGoOf() {
        // The controller stops short of visible(), so the project can be cleared while the first
        // load is still pending.
        ActivityController<ReportActivity> controller = Robolectric.buildActivity(ReportActivity.class, staffIntent()).create().start().resume();
        // the records are asked for; before they come, 我的's sign-out lets go of the project
        app.setProject(null);
        controller.visible();
        ListView list = controller.get().findViewById(R.id.list_view);
        // The load already asked for still fills the three rows, and the screen stays open.
        assertEquals(Arrays.asList("张三", "张三", "李四"), names(list, 3));

        // back on the screen with no project: nothing to ask for, no rows
        controller.pause().resume();
        // The resume reload finds no project, so after idling the list stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
    }
}
