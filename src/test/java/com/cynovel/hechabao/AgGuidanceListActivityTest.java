/*
 * Tests the guidance message list against StubBackend. It covers paging in tens with the refresh
 * layout's load-more and pull-to-refresh, the empty tip for a farmer without messages, and the tap
 * that opens AgGuidanceActivity with the message's fields. Expected values come from the backend
 * store's pushesOf list, and adapter position n is compared with stored item n. That means the
 * list has to keep the store's order.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.AgGuidanceBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.Seeds;

/** The farmer's guidance messages: paged from push/getFarmerPushInfo, a tap opens the message, closing returns 1. */
@RunWith(RobolectricTestRunner.class)
public class AgGuidanceListActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private AgGuidanceListActivity openList() {
        AgGuidanceListActivity activity = Robolectric.buildActivity(AgGuidanceListActivity.class).setup().get();
        // The list view gets no adapter until the first page has arrived, so a non-null adapter
        // marks the end of the first load.
        StubBackend.idleUntil(() -> adapter(activity) != null);
        return activity;
    }

    private static ListAdapter adapter(AgGuidanceListActivity activity) {
        return ((ListView) activity.findViewById(R.id.list_view)).getAdapter();
    }

    /** Runs the main looper with its clock moving, for the refresh layout's animations. */
    private static void idleAnimatingUntil(BooleanSupplier condition) {
        StubBackend.idleUntil(() -> {
            // Each poll moves the main looper's clock forward 100 ms before checking. That lets
            // the refresh layout's timed animations finish and its state return to None, which a
            // plain idle would not do because it runs only tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static String sendContent(ListAdapter adapter, int position) {
        return ((AgGuidanceBean) adapter.getItem(position)).getSendContent();
    }

    @Test
    public void listPagesThroughTheFarmersMessages() {
        Flow.signIn("张三", "13800000000");
        for (int i = 1; i <= 9; i++) {
            // This seeds pushes 101 to 109 for farmer 1, with the day padded to two digits through
            // %02d.
            Seeds.addPush(backend.server.store(), 100 + i, 1, "农技提示" + i, "第" + i + "期：注意田间管理。", String.format("2024-05-%02d 08:00:00", i));
        }
        List<JSONObject> stored = backend.server.store().pushesOf(1);
        // Nine added plus the three already there give 12. That splits into a first page of 10 and
        // a second page of 2.
        assertEquals(12, stored.size());

        AgGuidanceListActivity activity = openList();
        ListAdapter adapter = adapter(activity);
        SmartRefreshLayout refreshLayout = activity.findViewById(R.id.refreshLayout);
        assertEquals(10, adapter.getCount());
        assertEquals(stored.get(0).getString("sendContent"), sendContent(adapter, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_tip).getVisibility());

        // autoLoadMore returns true only when it starts loading. The wait ends when the 2 extra
        // items are appended and the layout is idle again.
        assertTrue(refreshLayout.autoLoadMore());
        idleAnimatingUntil(() -> adapter.getCount() == 12 && refreshLayout.getState() == RefreshState.None);
        assertEquals(stored.get(11).getString("sendContent"), sendContent(adapter, 11));

        // pulling down loads the first page again in place of the list
        assertTrue(refreshLayout.autoRefresh());
        // A refresh loads page one again and replaces the list instead of appending to it, so the
        // count drops back from 12 to 10.
        idleAnimatingUntil(() -> adapter.getCount() == 10 && refreshLayout.getState() == RefreshState.None);
        assertEquals(stored.get(9).getString("sendContent"), sendContent(adapter, 9));
    }

    @Test
    public void farmerWithoutMessagesSeesTheTip() {
        Flow.signIn("李四", "13800000001");
        // 李四 has no pushes, so the adapter is empty and the tip shows instead.
        AgGuidanceListActivity activity = openList();
        assertEquals(0, adapter(activity).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_tip).getVisibility());
    }

    @Test
    public void tapOpensTheMessageWhichReturnsOneWhenClosed() {
        Flow.signIn("张三", "13800000000");
        JSONObject newest = backend.server.store().pushesOf(1).get(0);
        AgGuidanceListActivity list = openList();
        ListView listView = list.findViewById(R.id.list_view);

        // getView builds the first row directly, without laying out the ListView. The click goes
        // to ll_ag_guidance_container, the view inside the row that handles taps.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals(newest.getString("sendContent"), ((TextView) row.findViewById(R.id.txt_msg_content)).getText().toString());
        assertEquals(newest.getString("guidanceTime"), ((TextView) row.findViewById(R.id.txt_guidancetime)).getText().toString());
        row.findViewById(R.id.ll_ag_guidance_container).performClick();

        // The detail screen is opened with five extras under snake_case keys; the message body
        // travels as msg_content, taken from sendContent.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(AgGuidanceActivity.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals(newest.getString("notificationTitle"), extras.getString("notification_title"));
        assertEquals(newest.getString("notificationContent"), extras.getString("notification_content"));
        assertEquals(newest.getString("msgTitle"), extras.getString("msg_title"));
        assertEquals(newest.getString("sendContent"), extras.getString("msg_content"));
        assertEquals(newest.getString("guidanceTime"), extras.getString("guidance_time"));

        AgGuidanceActivity detail = Robolectric.buildActivity(AgGuidanceActivity.class, intent).setup().get();
        assertEquals(newest.getString("notificationTitle"), text(detail, R.id.txt_notification_title));
        assertEquals(newest.getString("notificationContent"), text(detail, R.id.txt_notification_content));
        assertEquals(newest.getString("msgTitle"), text(detail, R.id.txt_msg_title));
        assertEquals(newest.getString("sendContent"), text(detail, R.id.txt_msg_content));
        assertEquals(newest.getString("guidanceTime"), text(detail, R.id.txt_guidance_time));
        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());
        // Result code 1 is set both by the back button and by the system back press, checked on a
        // second instance because the first has already finished.
        assertEquals(1, shadowOf(detail).getResultCode());

        AgGuidanceActivity again = Robolectric.buildActivity(AgGuidanceActivity.class, intent).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(1, shadowOf(again).getResultCode());
    }

    private static String text(AgGuidanceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
