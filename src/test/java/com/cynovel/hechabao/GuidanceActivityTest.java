/*
 * Runs GuidanceActivity against the StubBackend server after Flow.signIn, which runs before each
 * test, and reads the chat list's adapter as Msg items. On open the screen sends a greeting, so
 * the list holds three messages before any input. A sent question adds the user's bubble plus a
 * loading bubble, which the reply replaces in place, so the count stays at five. Each test ends by
 * having the server close its chats and waiting until the shared OkHttp client has no running
 * calls. Other tests cover the empty-input toast, how the greeting reaches the list, and a dropped
 * connection.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovel.hechabao.bean.Msg;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The guidance chat: its socket reaches the stand-in's /agrichat, which answers from the farmer's data. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    @Before
    public void signIn() {
        // Signing in first means the screen's questions are answered from this user's data.
        Flow.signIn("张三", "13800000000");
    }

    /** The screens stay open after a test: their chats end before the stand-in stops, not as a failure. */
    @After
    public void endChats() {
        backend.server.closeChats();
        // Polls the shared OkHttp client until no call is running, so nothing is still in flight
        // when the server stops.
        StubBackend.idleUntil(() -> OkHttpsUtils.getClient().dispatcher().runningCallsCount() == 0);
    }

    /**
     * The cast is unchecked: every chat adapter item is taken to be a Msg.
     */
    private static Msg msg(ListAdapter adapter, int position) {
        return (Msg) adapter.getItem(position);
    }

    @Test
    public void questionShowsLoadingThenTheComputedReply() {
        GuidanceActivity activity = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        ListView listView = activity.findViewById(R.id.msg_list_view);
        ListAdapter adapter = listView.getAdapter();
        // the greeting sent on open, the two local bubbles and the stand-in's reply to it
        StubBackend.idleUntil(() -> adapter.getCount() == 3);
        // Index 2 is the server's reply to the greeting; only its opening is compared.
        assertTrue(msg(adapter, 2).getMessage().startsWith("张三您好！您的问题是「您好」"));

        EditText input = activity.findViewById(R.id.input_text);
        input.setText("我的申报面积是多少");
        activity.findViewById(R.id.send).performClick();
        // The input is cleared as soon as the message is sent, before any reply arrives.
        assertEquals("", input.getText().toString());
        // Five right after the click, because the question and the loading bubble are added
        // locally without waiting for the server.
        assertEquals(5, adapter.getCount());
        assertEquals("我的申报面积是多少", msg(adapter, 3).getMessage());
        assertEquals(Msg.MSG_SEND, msg(adapter, 3).getType());
        assertEquals("查询中，请稍等...", msg(adapter, 4).getMessage());
        assertTrue(msg(adapter, 4).isLoadingMessage());

        // Waits on the last item rather than on the count, since the reply replaces the loading
        // bubble instead of adding a row.
        StubBackend.idleUntil(() -> !msg(adapter, adapter.getCount() - 1).isLoadingMessage());
        assertEquals(5, adapter.getCount());
        // 12.50 + 6.80 = 19.30 is the total the reply must compute, and every registered area is
        // 0.00.
        assertEquals("张三，您在「姑苏区 秸秆还田 2024」有2条申报记录：东林村承包12.50亩、已登记0.00亩；"
                + "西塘村承包6.80亩、已登记0.00亩；合计承包19.30亩，已登记0.00亩。", msg(adapter, 4).getMessage());
        assertEquals(Msg.MSG_RECEIVE, msg(adapter, 4).getType());

        // A null convertView builds a fresh row, so its layout depends only on this message's
        // type: sent messages use the right side, received ones the left.
        View mine = adapter.getView(3, null, listView);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.right_layout).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.left_layout).getVisibility());
        assertEquals("我的申报面积是多少", ((TextView) mine.findViewById(R.id.right_msg)).getText().toString());
        View reply = adapter.getView(4, null, listView);
        assertEquals(View.VISIBLE, reply.findViewById(R.id.left_layout).getVisibility());
        assertEquals(View.GONE, reply.findViewById(R.id.right_layout).getVisibility());
        assertEquals(msg(adapter, 4).getMessage(), ((TextView) reply.findViewById(R.id.left_msg)).getText().toString());
    }

    @Test
    public void emptyInputShowsTheToastAndSendsNothing() {
        GuidanceActivity activity = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.msg_list_view)).getAdapter();
        StubBackend.idleUntil(() -> adapter.getCount() == 3);

        // With nothing typed, the toast appears and the list stays at three.
        activity.findViewById(R.id.send).performClick();
        assertEquals("input can't be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(3, adapter.getCount());

        // a frame sent for the empty input would get its own reply before this question's
        ((EditText) activity.findViewById(R.id.input_text)).setText("照片拍了几张");
        activity.findViewById(R.id.send).performClick();
        StubBackend.idleUntil(() -> msg(adapter, adapter.getCount() - 1).getMessage().contains("已拍照片"));
        // Three items from opening plus this question and its reply.
        assertEquals(5, adapter.getCount());
    }

    @Test
    public void greetingReachesTheListOnTheMainThreadAndTheSocketClosesWithTheScreen() throws Exception {
        // Only create runs, so the main looper is driven by hand below.
        ActivityController<GuidanceActivity> controller = Robolectric.buildActivity(GuidanceActivity.class).create();
        ListView listView = controller.get().findViewById(R.id.msg_list_view);
        ListAdapter adapter = listView.getAdapter();
        // Runs the queued main-thread work, so the loop below starts from an idle main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // while the greeting waits for the main thread, the list and what the ListView was told agree
        long end = System.currentTimeMillis() + 10000;
        // Sleeps for up to ten seconds while the main looper stays idle and the list is empty. The
        // loop ends as soon as work is posted to the main thread or items appear.
        while (shadowOf(Looper.getMainLooper()).isIdle() && adapter.getCount() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // ListView.getCount returns the count it last learned from the adapter, so equality shows
        // no item was added without the list being told.
        assertEquals(adapter.getCount(), listView.getCount());
        StubBackend.idleUntil(() -> adapter.getCount() == 3);
        assertEquals(3, listView.getCount());

        // The socket must close along with the screen; waiting for no running calls checks this.
        controller.destroy();
        StubBackend.idleUntil(() -> OkHttpsUtils.getClient().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void droppedConnectionClearsTheWaitAndSaysSo() {
        GuidanceActivity activity = Robolectric.buildActivity(GuidanceActivity.class).setup().get();
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.msg_list_view)).getAdapter();
        StubBackend.idleUntil(() -> adapter.getCount() == 3);
        ((EditText) activity.findViewById(R.id.input_text)).setText("照片拍了几张");
        // the stand-in holds its reply while the connection drops
        synchronized (backend.server.store()) {
            // Clicked while the store's lock is held, so the loading bubble is still showing when
            // the connection is cut.
            activity.findViewById(R.id.send).performClick();
            assertTrue(msg(adapter, 4).isLoadingMessage());
            // cancelAll drops the open socket on the shared client, and the screen reports this
            // with a toast.
            OkHttpsUtils.getClient().dispatcher().cancelAll();
            StubBackend.idleUntil(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The loading bubble is gone, leaving four items, and the question at index 3 is no longer
        // a loading message.
        assertEquals(4, adapter.getCount());
        assertFalse(msg(adapter, 3).isLoadingMessage());
    }
}
