/*
 * Signs in as the staff user through Flow.signIn, opens the ProjectActivity that sign-in leads to
 * and checks the single project row's name, type and description. The test then follows three
 * buttons. The row's help button opens HelpActivity, and the user icon opens MyActivity, shown
 * with a back button and no bottom bar. The enter button opens ReportActivity, finishes the
 * project list and leaves the chosen project, with its region id, in the application.
 */
package com.cynovel.hechabao;

import static com.cynovel.hechabao.Flow.assertStarted;
import static com.cynovel.hechabao.Flow.open;
import static com.cynovel.hechabao.Flow.rows;
import static com.cynovel.hechabao.Flow.signIn;
import static com.cynovel.hechabao.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cynovel.hechabao.utils.MyApplicaiton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The staff project list (ProjectActivity) a staff sign-in opens. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void staffSeeTheirProjectsAndEnterHelpAndMyPage() {
        ProjectActivity projects = open(ProjectActivity.class, signIn("admin", "123456"));
        View row = rows(projects.findViewById(R.id.list_view), 1).get(0);
        assertEquals("姑苏区_秸秆还田_2024", text(row, R.id.txt_project_name));
        assertEquals("秸秆还田", text(row, R.id.txt_type));
        assertEquals("2024年秸秆还田作业补贴核查", text(row, R.id.txt_desc));

        row.findViewById(R.id.btn_help).performClick();
        assertStarted(HelpActivity.class, shadowOf(projects).getNextStartedActivity());

        projects.findViewById(R.id.iv_user).performClick();
        Intent mine = shadowOf(projects).getNextStartedActivity();
        // MyActivity is built from the very intent the user icon started, so it runs as if opened
        // from the project list.
        MyActivity my = open(MyActivity.class, mine);
        assertEquals(View.GONE, my.findViewById(R.id.rg_bottom).getVisibility());
        assertEquals(View.VISIBLE, my.findViewById(R.id.btn_back).getVisibility());
        assertEquals("admin", text(my.findViewById(R.id.rl_main), R.id.txt_name));
        my.findViewById(R.id.btn_back).performClick();
        assertTrue(my.isFinishing());

        row.findViewById(R.id.btn_enter).performClick();
        assertStarted(ReportActivity.class, shadowOf(projects).getNextStartedActivity());
        // Entering a project finishes the list, and the entered project becomes the application's
        // current one.
        assertTrue(projects.isFinishing());
        MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();
        assertEquals("320505001", app.getProject().getUserRegionId());
    }
}
