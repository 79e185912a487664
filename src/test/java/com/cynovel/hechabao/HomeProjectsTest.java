/*
 * Checks the project cards on MainActivity and where a tap on a card's ll_back view leads. For a
 * farmer with no pending check, the tap opens ReportActivity and leaves the project and farmer
 * subsidy in MyApplicaiton. With a pending check, it shows a confirmation dialog and starts
 * nothing. Staff reach home through ProjectActivity, ReportActivity and MyActivity and enter
 * without a farmer. Some tests change the StubBackend store's project before opening home.
 */
package com.cynovel.hechabao;

import static com.cynovel.hechabao.Flow.assertStarted;
import static com.cynovel.hechabao.Flow.card;
import static com.cynovel.hechabao.Flow.next;
import static com.cynovel.hechabao.Flow.open;
import static com.cynovel.hechabao.Flow.signIn;
import static com.cynovel.hechabao.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovel.hechabao.utils.MyApplicaiton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home (MainActivity): the project cards and what a tap on one opens, for farmers and staff. */
@RunWith(RobolectricTestRunner.class)
public class HomeProjectsTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * The activities store their state in this same application object, so what a tap leaves there
     * is read back through it.
     */
    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    @Test
    public void farmerWithoutPendingCheckEntersRecords() {
        MainActivity main = open(MainActivity.class, signIn("李四", "13800000001"));
        View card = card(main.findViewById(R.id.gv_project_container), 1, 0);
        // Country, type and year come from the parts of the project's name.
        assertEquals("姑苏区", text(card, R.id.txt_country));
        assertEquals("秸秆还田", text(card, R.id.txt_type));
        assertEquals("2024", text(card, R.id.txt_year));

        card.findViewById(R.id.ll_back).performClick();

        assertStarted(ReportActivity.class, next(main));
        // After the tap the app holds the card's project and this farmer's subsidy, with check
        // status 3.
        assertEquals(StandInData.PROJECT, app.getProject().getProjectId());
        assertEquals(Integer.valueOf(3), app.getFarmerSubsidy().getFarmercheckstatus());
    }

    @Test
    public void projectNameWithFewerPartsShowsThePartsItHas() {
        // With only two underscore-separated parts in the name, the card shows those two and an
        // empty year instead of failing.
        backend.server.store().project(StandInData.PROJECT).put("projectName", "姑苏区_秸秆还田");
        MainActivity main = open(MainActivity.class, signIn("李四", "13800000001"));
        View card = card(main.findViewById(R.id.gv_project_container), 1, 0);
        assertEquals("姑苏区", text(card, R.id.txt_country));
        assertEquals("秸秆还田", text(card, R.id.txt_type));
        assertEquals("", text(card, R.id.txt_year));
    }

    @Test
    public void closedProjectIsHiddenAndPendingCheckAsksForConfirmation() {
        // Turns off the subsidy-arrival question, so the only dialog after the tap is the
        // confirmation one.
        backend.noSubsidyQuestion();
        MainActivity main = open(MainActivity.class, signIn("张三", "13800000000"));
        RecyclerView cards = main.findViewById(R.id.gv_project_container);
        card(cards, 1, 0).findViewById(R.id.ll_back).performClick();

        Dialog confirm = Flow.dialogWith(R.id.btn_update);
        assertEquals("尊敬的张三，请您在2030年12月31号前确认您的如下信息，以免影响补贴资金的发放。", text(confirm, R.id.txt_tip));
        // Nothing is started while the confirmation is pending.
        assertNull(shadowOf(main).getNextStartedActivity());

        // Closing the project in the store and opening home again hides the card's rl_back
        // section.
        backend.server.store().project(StandInData.PROJECT).put("isClose", 1);
        MainActivity again = open(MainActivity.class, signIn("张三", "13800000000"));
        assertEquals(View.GONE, card(again.findViewById(R.id.gv_project_container), 1, 0).findViewById(R.id.rl_back).getVisibility());
    }

    @Test
    public void staffReachHomeFromMyPageAndEnterStraightIn() {
        // Each hop opens the next screen from the intent the previous one started.
        ProjectActivity projects = open(ProjectActivity.class, signIn("admin", "123456"));
        Flow.rows(projects.findViewById(R.id.list_view), 1).get(0).findViewById(R.id.btn_enter).performClick();
        ReportActivity report = open(ReportActivity.class, next(projects));
        report.findViewById(R.id.rbtn_my).performClick();
        MyActivity my = open(MyActivity.class, next(report));
        my.findViewById(R.id.rbtn_home).performClick();
        MainActivity main = open(MainActivity.class, next(my));
        // The farmer info block is hidden for staff.
        assertEquals(View.GONE, main.findViewById(R.id.rl_info).getVisibility());

        card(main.findViewById(R.id.gv_project_container), 1, 0).findViewById(R.id.ll_back).performClick();

        assertStarted(ReportActivity.class, shadowOf(main).getNextStartedActivity());
        // Entering as staff leaves the project without a farmer and with level id 2.
        assertTrue(app.getProject().getFarmer() == null);
        assertEquals(Integer.valueOf(2), app.getProject().getLevelId());
    }
}
