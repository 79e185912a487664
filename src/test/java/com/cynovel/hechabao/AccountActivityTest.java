/*
 * Signs in as 张三 before each test and opens AccountActivity. Each test waits for the single
 * pending question row that the backend supplies, then answers it with 是 or 否. The outcome is
 * checked in three places: the row list and the tip on the screen, the toast, and the feedback
 * record written to the backend's store.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The subsidy-arrival page: the pending question as an item_account row, answered with 是 / 否. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    /**
     * Because JUnit makes a new test instance per test, each test gets its own StubBackend rule
     * object.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    @Before
    public void signIn() {
        // Rules wrap @Before methods, so the backend is already running when this sign-in happens.
        Flow.signIn("张三", "13800000000");
    }

    private AccountActivity open() {
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    private static LinearLayout rows(AccountActivity activity) {
        return activity.findViewById(R.id.ll_container);
    }

    private static View tip(AccountActivity activity) {
        return activity.findViewById(R.id.txt_tip);
    }

    @Test
    public void yesIsRecordedAndTheQuestionIsNotAskedAgain() {
        AccountActivity activity = open();
        // The row is added only after the backend's answer comes back asynchronously, so the test
        // polls until it is there.
        StubBackend.idleUntil(() -> rows(activity).getChildCount() == 1);
        View row = rows(activity).getChildAt(0);
        assertEquals(backend.server.store().project(StandInData.PROJECT).getString("projectName"),
                ((TextView) row.findViewById(R.id.txt_project_name)).getText().toString());
        assertEquals("补贴资金是否到账？", ((TextView) row.findViewById(R.id.txt_account)).getText().toString());
        // The tip stays hidden while a question is on screen.
        assertEquals(View.GONE, tip(activity).getVisibility());

        row.findViewById(R.id.btn_true).performClick();
        // Once the answer is accepted, the screen removes the row and shows the tip, so the
        // visible tip marks the end of the submit.
        StubBackend.idleUntil(() -> tip(activity).getVisibility() == View.VISIBLE);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity).getChildCount());
        JSONObject feedback = backend.server.store().feedbacks().get(0);
        // A 是 answer is stored as feedbackStatus 1 with isGet true; the 否 case below keeps status
        // 1 with isGet false.
        assertEquals(1, feedback.getIntValue("feedbackStatus"));
        assertTrue(feedback.getBooleanValue("isGet"));

        // A fresh activity loads the questions again from the backend, so an answered question
        // must no longer be returned.
        AccountActivity reopened = open();
        StubBackend.idleUntil(() -> tip(reopened).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(reopened).getChildCount());
    }

    @Test
    public void noIsRecordedAsNotArrived() {
        AccountActivity activity = open();
        StubBackend.idleUntil(() -> rows(activity).getChildCount() == 1);
        rows(activity).getChildAt(0).findViewById(R.id.btn_false).performClick();

        StubBackend.idleUntil(() -> tip(activity).getVisibility() == View.VISIBLE);
        JSONObject feedback = backend.server.store().feedbacks().get(0);
        assertEquals(1, feedback.getIntValue("feedbackStatus"));
        assertFalse(feedback.getBooleanValue("isGet"));
    }
}
