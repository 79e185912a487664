/*
 * Tests MainActivity for a farmer, using Flow's helpers to sign in, open screens and read dialogs
 * and list rows. Seeds.addPush inserts guidance messages into the StubBackend store. Tests add
 * messages before or after home opens and then check the list order, the empty-list tip and what a
 * row tap starts. Answers come back on OkHttp threads, so checks that depend on them wait through
 * StubBackend.idleUntil rather than asserting at once.
 */
package com.cynovel.hechabao;

import static com.cynovel.hechabao.Flow.assertStarted;
import static com.cynovel.hechabao.Flow.dialogWith;
import static com.cynovel.hechabao.Flow.open;
import static com.cynovel.hechabao.Flow.rows;
import static com.cynovel.hechabao.Flow.signIn;
import static com.cynovel.hechabao.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubserver.Seeds;

/** Home (MainActivity) for a farmer: the subsidy-arrival question, the guidance messages and the home links. */
@RunWith(RobolectricTestRunner.class)
public class HomeGuidanceTest {
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void subsidyQuestionIsAnsweredThroughFeedBack() {
        // The subsidy-arrival question shows as soon as home opens for this farmer. Its text joins
        // the farmer's name with the seeded project's name.
        open(MainActivity.class, signIn("张三", "13800000000"));
        Dialog question = dialogWith(R.id.btn_submit);
        assertEquals("    尊敬的张三请您确认一下您姑苏区_秸秆还田_2024的补贴资金是否到账？\n    如未到账，请及时联系村里工作人员。",
                text(question, R.id.txt_tip));

        question.findViewById(R.id.btn_submit).performClick();

        assertFalse(question.isShowing());
        // The first stored feedback is read right after the submit. Its status only becomes 1 once
        // the request is handled, so the test waits for that before checking isGet.
        JSONObject feedback = backend.server.store().feedbacks().get(0);
        StubBackend.idleUntil(() -> feedback.getIntValue("feedbackStatus") == 1);
        assertEquals(Boolean.TRUE, feedback.getBoolean("isGet"));
    }

    @Test
    public void firstFiveMessagesShowAndTheirLinksOpenTheirScreens() {
        // Three pushes are added to what the store already holds. The list shows the newest first,
        // so row 0 is message 6 and row 4 is a message the store was seeded with.
        for (int i = 4; i <= 6; i++) {
            Seeds.addPush(backend.server.store(), i, 1, "消息" + i, "内容" + i, "2024-08-0" + i + " 08:00:00");
        }
        MainActivity main = open(MainActivity.class, signIn("张三", "13800000000"));
        ListView listView = main.findViewById(R.id.list_view);
        List<View> rows = rows(listView, 5);
        assertEquals("内容6", text(rows.get(0), R.id.txt_msg_content));
        assertEquals("2024-08-06 08:00:00", text(rows.get(0), R.id.txt_guidancetime));
        assertEquals("拍照时请站在田块内，等待卫星数不少于3颗、定位精度在15米以内再按快门。", text(rows.get(4), R.id.txt_msg_content));
        assertEquals(View.GONE, main.findViewById(R.id.txt_tip).getVisibility());

        // Row 1 is message 5, which is why the started intent carries its title, content and time.
        // The screen is started for a result with request code 102.
        rows.get(1).findViewById(R.id.ll_ag_guidance_container).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertStarted(AgGuidanceActivity.class, opened.intent);
        assertEquals(102, opened.requestCode);
        assertEquals("消息5", opened.intent.getStringExtra("msg_title"));
        assertEquals("内容5", opened.intent.getStringExtra("msg_content"));
        assertEquals("2024-08-05 08:00:00", opened.intent.getStringExtra("guidance_time"));

        // Message 7 is stored before the result comes back, so it shows up only if returning with
        // a result makes home fetch the list again.
        Seeds.addPush(backend.server.store(), 7, 1, "消息7", "内容7", "2024-08-07 08:00:00");
        shadowOf(main).receiveResult(opened.intent, 1, new Intent());
        StubBackend.idleUntil(() -> {
            // Repopulating the shadow ListView on each pass makes getChildAt(0) reflect the
            // adapter's latest data.
            shadowOf(listView).populateItems();
            return text(listView.getChildAt(0), R.id.txt_msg_content).equals("内容7");
        });

        main.findViewById(R.id.ll_ag_guidance_more).performClick();
        assertStarted(AgGuidanceListActivity.class, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.img_account).performClick();
        assertStarted(AccountActivity.class, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.ll_nongji).performClick();
        assertStarted(GuidanceActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void farmerWithoutMessagesSeesTheTipUntilOneArrives() {
        // This farmer has no messages in the store, so the tip becomes visible once the empty
        // answer arrives.
        Intent home = signIn("李四", "13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        MainActivity main = controller.get();
        StubBackend.idleUntil(() -> main.findViewById(R.id.txt_tip).getVisibility() == View.VISIBLE);
        assertEquals("暂无农事指导消息", text(main.findViewById(R.id.rl_main), R.id.txt_tip));

        // A message arrives while the farmer is away; coming back home reloads the list.
        Seeds.addPush(backend.server.store(), 8, 2, "消息8", "内容8", "2024-08-08 08:00:00");
        // Pausing, stopping and then going back through resume replays a return to home, which
        // triggers the reload.
        controller.pause().stop().restart().start().resume();
        ListView listView = main.findViewById(R.id.list_view);
        assertEquals("内容8", text(rows(listView, 1).get(0), R.id.txt_msg_content));
        assertEquals(View.GONE, main.findViewById(R.id.txt_tip).getVisibility());
    }

    @Test
    public void reloadedMessagesReachTheListOnTheMainThread() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, signIn("张三", "13800000000")).setup();
        ListView listView = controller.get().findViewById(R.id.list_view);
        rows(listView, 3);
        // Waiting for no running calls and then idling the main looper makes sure the first load
        // is fully applied before the reload starts.
        StubBackend.idleUntil(() -> OkHttpsUtils.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();

        // the reload's answer has been handled on OkHttp's thread: the list waits for the main thread
        Seeds.addPush(backend.server.store(), 4, 1, "消息4", "内容4", "2024-08-04 08:00:00");
        controller.pause().stop().restart().start().resume();
        // Polls for up to ten seconds of wall-clock time for the reload call to end, without
        // running the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (OkHttpsUtils.getClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The adapter still counting 3 here shows the new answer was handed to the main thread
        // rather than applied on OkHttp's thread.
        assertEquals(3, listView.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("内容4", text(rows(listView, 4).get(0), R.id.txt_msg_content));
    }
}
