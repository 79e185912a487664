/*
 * Drives SignListActivity under Robolectric against a stub backend. StandInData seeds parcels and
 * signatures through the backend's own endpoints, and the Flow helpers sign in and open each next
 * screen from the intent the previous one started. The tests then read rows, counts and the tip
 * from the views. Replies arrive off the main thread, so a check on any value filled from a reply
 * first waits with StubBackend.idleUntil; values filled from the same reload are asserted after
 * that without waiting.
 */
package com.cynovel.hechabao;

import static com.cynovel.hechabao.Flow.assertStarted;
import static com.cynovel.hechabao.Flow.card;
import static com.cynovel.hechabao.Flow.next;
import static com.cynovel.hechabao.Flow.open;
import static com.cynovel.hechabao.Flow.rows;
import static com.cynovel.hechabao.Flow.signIn;
import static com.cynovel.hechabao.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The sign list (SignListActivity): unsigned and signed records, the counts and tip, signing and viewing. */
@RunWith(RobolectricTestRunner.class)
public class SignListTest {
    /**
     * StandInData writes to this backend and the activities read from it; JUnit requires a rule
     * field to be public.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Holds the current project and Fb record: tests read getFbBean to see which record a row's
     * button picked, and one test clears the project.
     */
    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    /**
     * Polls until the text matches; a plain assertion could run before the reply has filled the
     * view.
     */
    private static void waitText(View root, int id, String expected) {
        StubBackend.idleUntil(() -> text(root, id).equals(expected));
    }

    /**
     * The click makes the report screen start an intent; next takes that intent and open launches
     * SignListActivity with it.
     */
    private static SignListActivity signList(ReportActivity report) {
        report.findViewById(R.id.rbtn_sign).performClick();
        return open(SignListActivity.class, next(report));
    }

    /**
     * Reads txt_village from each of the rows that rows returns for the given count, in list
     * order.
     */
    private static List<String> names(ListView list, int count) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list, count)) {
            names.add(text(row, R.id.txt_village));
        }
        return names;
    }

    @Test
    public void farmerSignsFromTheListAndTheListAndCountsReload() throws Exception {
        // Record 1003 stays unsigned and 1004 is signed before sign-in, so the list opens with one
        // unsigned row and counts of 1 and 1. The total area is 2.0 + 1.5 = 3.50 over 2 farmers.
        StandInData.parcel(1003, 2.0, 101, "");
        StandInData.parcel(1004, 1.5, 102, "");
        StandInData.sign(1004);
        MainActivity main = open(MainActivity.class, signIn("李四", "13800000001"));
        card(main.findViewById(R.id.gv_project_container), 1, 0).findViewById(R.id.ll_back).performClick();
        SignListActivity sign = signList(open(ReportActivity.class, next(main)));
        ListView list = sign.findViewById(R.id.list_view);
        View screen = sign.findViewById(R.id.rl_main);

        View row = rows(list, 1).get(0);
        assertEquals("金桥镇  东林村", text(row, R.id.txt_village));
        assertEquals("2.00", text(row, R.id.txt_area));
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_go_sign).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_view_report).getVisibility());
        waitText(screen, R.id.txt_unsign, "1");
        assertEquals("1", text(screen, R.id.txt_signed));
        assertEquals("3.50", text(screen, R.id.txt_total_declare_area));
        assertEquals("2", text(screen, R.id.txt_total_declare_farmer));
        assertEquals("姑苏区_秸秆还田_2024", text(screen, R.id.txt_project_name));

        // Go-sign starts PdfActivity for result with request code 201 and puts the row's record,
        // 1003, into the application.
        row.findViewById(R.id.btn_go_sign).performClick();
        ShadowActivity.IntentForResult pdf = shadowOf(sign).getNextStartedActivityForResult();
        assertStarted(PdfActivity.class, pdf.intent);
        assertEquals(201, pdf.requestCode);
        assertEquals(Integer.valueOf(1003), app.getFbBean().getTableFbId());

        // The backend is signed before the result arrives, so the reload triggered by request 201
        // sees 2 signed and 0 unsigned.
        StandInData.sign(1003);
        shadowOf(sign).receiveResult(pdf.intent, 201, new Intent());
        waitText(screen, R.id.txt_signed, "2");
        assertEquals("0", text(screen, R.id.txt_unsign));
        assertEquals("未查验，暂无可签字查验单", text(screen, R.id.txt_tip));
        // The tip's text can be set before the view is shown, so its visibility is waited on
        // separately.
        StubBackend.idleUntil(() -> sign.findViewById(R.id.txt_tip).getVisibility() == View.VISIBLE);

        sign.findViewById(R.id.ll_signed).performClick();
        // In the signed tab record 1004 is the second row, as the last assertion checks.
        List<View> signed = rows(list, 2);
        assertEquals(View.VISIBLE, signed.get(1).findViewById(R.id.btn_view_report).getVisibility());
        signed.get(1).findViewById(R.id.btn_view_report).performClick();
        assertStarted(PdfViewActivity.class, shadowOf(sign).getNextStartedActivity());
        assertEquals(Integer.valueOf(1004), app.getFbBean().getTableFbId());
    }

    @Test
    public void staffSeeTheirRegionBySignStateAndName() throws Exception {
        // Of the three records, 1004 is outside the staff region, so only two rows show and the
        // unsigned count is 2.
        StandInData.parcel(1001, 1.0, 101, "");
        StandInData.parcel(1003, 2.0, 101, "");
        StandInData.parcel(1004, 4.0, 101, "");
        ProjectActivity projects = open(ProjectActivity.class, signIn("admin", "123456"));
        rows(projects.findViewById(R.id.list_view), 1).get(0).findViewById(R.id.btn_enter).performClick();
        SignListActivity sign = signList(open(ReportActivity.class, next(projects)));
        ListView list = sign.findViewById(R.id.list_view);
        View screen = sign.findViewById(R.id.rl_main);

        // record 1004 lies outside admin's town
        assertEquals(Arrays.asList("张三", "李四"), names(list, 2));
        waitText(screen, R.id.txt_unsign, "2");
        assertEquals("0", text(screen, R.id.txt_signed));
        assertEquals("已查验，请签字", text(screen, R.id.txt_tip));

        // Switching tabs reloads from the backend, so the signed tab now lists the newly signed
        // record.
        StandInData.sign(1003);
        sign.findViewById(R.id.ll_signed).performClick();
        assertEquals(Arrays.asList("李四"), names(list, 1));
        sign.findViewById(R.id.ll_unsign).performClick();
        assertEquals(Arrays.asList("张三"), names(list, 1));

        EditText search = sign.findViewById(R.id.txt_search);
        search.requestFocus();
        // The shadow activity's current focus is set so that the editor action is handled as it
        // would be on a device.
        shadowOf(sign).setCurrentFocus(search);
        search.setText("李");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The unsigned tab holds one row, and the name searched for is not in it, so an empty
        // answer shows the tip.
        StubBackend.idleUntil(() -> sign.findViewById(R.id.txt_tip).getVisibility() == View.VISIBLE);

        // emptying the box lists everyone again and hides the keyboard
        InputMethodManager keyboard = (InputMethodManager) sign.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that its hiding by the clear button can be observed.
        keyboard.showSoftInput(search, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        sign.findViewById(R.id.iv_clear).performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        StubBackend.idleUntil(() -> sign.findViewById(R.id.txt_tip).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("张三"), names(list, 1));
    }

    /**
     * Seeds two unsigned parcels, then opens the report screen as staff through RecordsTest.
     */
    private static ReportActivity staffRecords() throws Exception {
        StandInData.parcel(1001, 1.0, 101, "");
        StandInData.parcel(1003, 2.0, 101, "");
        return RecordsTest.staffRecords();
    }

    @Test
    public void theListViewIsToldWhenItsRowsGo() throws Exception {
        SignListActivity sign = signList(staffRecords());
        ListView list = sign.findViewById(R.id.list_view);
        View tip = sign.findViewById(R.id.txt_tip);
        names(list, 2);

        // to the signed tab, empty: a layout pass before the answer does not throw
        // IllegalStateException (adapter changed without a notification)
        sign.findViewById(R.id.ll_signed).performClick();
        // Shifting the bounds by one pixel forces a real layout pass, in which ListView compares
        // the adapter's count with its own.
        list.layout(list.getLeft(), list.getTop() + 1, list.getRight(), list.getBottom() + 1);
        StubBackend.idleUntil(() -> tip.getVisibility() == View.VISIBLE);

        // back to the unsigned tab; both get signed, and a pull to refresh brings an empty page 1
        sign.findViewById(R.id.ll_unsign).performClick();
        names(list, 2);
        StandInData.sign(1001);
        StandInData.sign(1003);
        ((SmartRefreshLayout) sign.findViewById(R.id.refreshLayout)).autoRefresh();
        // the main thread runs task by task until the answer has been taken up (tip shown)
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        // Running one task at a time stops as soon as the tip shows, so the layout below follows
        // the reply directly. The loop gives up after 10 seconds and sleeps 20 ms whenever the
        // queue is empty, because the reply is still being fetched on another thread.
        long end = System.currentTimeMillis() + 10000;
        while (tip.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            if (queue.internalGetSize() > 0) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(20);
            }
        }
        // the list view was told at once: its next layout pass does not throw
        list.layout(list.getLeft(), list.getTop() - 1, list.getRight(), list.getBottom() - 1);
        // Both records were signed, so the refreshed unsigned page is empty.
        assertEquals(0, list.getCount());
    }

    @Test
    public void theSignListStaysUpWhenTheProjectIsLetGoOf() throws Exception {
        ReportActivity report = staffRecords();
        report.findViewById(R.id.rbtn_sign).performClick();
        Intent intent = next(report);
        // Only create runs here, so the request is already on its way before the project is
        // cleared.
        ActivityController<SignListActivity> controller = Robolectric.buildActivity(SignListActivity.class, intent).create();
        // the records are asked for; before they come, 我的's sign-out lets go of the project
        app.setProject(null);
        // The reply to the request sent before the clear still fills the list.
        controller.start().resume().visible();
        assertEquals(Arrays.asList("张三", "李四"), names(controller.get().findViewById(R.id.list_view), 2));

        // opened with no project, the sign list asks for nothing and shows no rows
        SignListActivity none = Robolectric.buildActivity(SignListActivity.class, intent).setup().get();
        // Lets any posted work run; the null adapter then shows that no list was ever set.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((ListView) none.findViewById(R.id.list_view)).getAdapter());
    }
}
