/*
 * Drives PhotographRecordActivity, the list of one record's parcels with their photos, under
 * Robolectric against StubBackend's server. registerParcels seeds record 1001 before each test
 * with a rice parcel holding two photos, a wheat parcel and a second rice parcel. open hands the
 * record to the application through StandInData.handOver and waits until both the parcel list and
 * the per-type area grid have adapters. Each test then works the row buttons (delete, edit, view)
 * or the refresh layout. It checks the rows, the sums, the server's store and what the screen
 * hands back, read through returnedSuccess.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.mockwebserver.MockResponse;

/** The photo records of one declaration record, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotographRecordActivityTest {
    /**
     * A new StubBackend for each test; its server's store is where every check on deleted or saved
     * data looks.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * The Robolectric application in the app's own class: the activity reads the record from it,
     * and the edit and view buttons write the chosen parcel into it (see the getReportParcel
     * checks).
     */
    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();
    /**
     * Id of the first rice parcel, the one with two photos; it is row 0 while it exists.
     */
    private int rice;
    /**
     * Id of the wheat parcel, row 1 at first; its single photo is removed in the view test.
     */
    private int wheat;
    /**
     * Server path of the rice parcel's first photo, used to check that its file is gone after a
     * delete.
     */
    private String ricePhotoPath;

    @Before
    public void registerParcels() throws Exception {
        // The rice parcel (type 101, 2.5) is created by its first photo; the second photo and
        // submit follow, so its row shows 2张.
        JSONObject photo = StandInData.firstPhoto(1001, 2.5, 101, "东头", 31.3, 120.6, 45f, "东林村", Color.RED);
        rice = photo.getIntValue("tableReportParcelId");
        ricePhotoPath = photo.getString("path");
        StandInData.nextPhoto(rice, 31.301, 120.601, 90f, "东林村", Color.RED);
        StandInData.submit(rice, 2.5, 101, "东头");
        // A wheat parcel (102, 1.25) and a second rice parcel (101, 3) make the type sums 2.5 + 3
        // = 5.50 for rice and 1.25 for wheat.
        wheat = StandInData.parcel(1001, 1.25, 102, "西头");
        StandInData.parcel(1001, 3, 101, "南边");
    }

    private PhotographRecordActivity open(int tableFbId) {
        // The record must be handed over before the activity is built, since the screen loads it
        // when it is set up.
        StandInData.handOver(backend.server, app, tableFbId);
        PhotographRecordActivity activity = Robolectric.buildActivity(PhotographRecordActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        GridView grid = activity.findViewById(R.id.gv_list);
        // idleUntil keeps running the looper until both adapters exist; before that, rowCount and
        // the grid checks would fail on a null adapter.
        StubBackend.idleUntil(() -> list.getAdapter() != null && grid.getAdapter() != null);
        return activity;
    }

    /**
     * Builds a fresh row view from the adapter instead of reading a laid-out child, so any
     * position can be read and clicked whether or not it is on screen.
     */
    private static View row(PhotographRecordActivity activity, int position) {
        ListView list = activity.findViewById(R.id.list_view);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int rowCount(PhotographRecordActivity activity) {
        return ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount();
    }

    /** The screens started since the last call, by class name (or action); permission prompts left out. */
    private static List<String> started(Activity activity) {
        List<String> result = new ArrayList<>();
        Intent intent;
        // Drains the shadow's queue of started intents. An intent with a component gives its class
        // name; one without, such as the settings action, gives its action.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Permission request intents are skipped, so callers compare only the screens opened.
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                result.add(intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction());
            }
        }
        return result;
    }

    private static boolean returnedSuccess(PhotographRecordActivity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // The screen must have closed itself with result code 100; the success extra is then read
        // from its result intent.
        assertEquals(100, shadow.getResultCode());
        assertTrue(activity.isFinishing());
        return shadow.getResultIntent().getExtras().getBoolean("success");
    }

    @Test
    public void listsParcelsWithAreaSumsPerTypeAndBackReportsNothingChanged() {
        PhotographRecordActivity activity = open(1001);

        // The header joins town and village with two spaces.
        assertEquals("金桥镇  东林村", text(activity.getWindow().getDecorView(), R.id.txt_town_village));
        // The tip is hidden because the record has parcels.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_tip).getVisibility());
        assertEquals(3, rowCount(activity));
        View first = row(activity, 0);
        assertEquals("水稻", text(first, R.id.txt_type));
        assertEquals("2.50亩", text(first, R.id.txt_area));
        assertEquals("2张", text(first, R.id.txt_photo_num));
        assertEquals("东头", text(first, R.id.txt_remarks));
        // The row shows the creation time exactly as the store holds it.
        assertEquals(backend.server.store().parcel(rice).getString("createTime"), text(first, R.id.txt_time));
        assertEquals("小麦", text(row(activity, 1), R.id.txt_type));
        assertEquals("1张", text(row(activity, 1), R.id.txt_photo_num));

        // the row's photo is the first photo's thumbnail, fetched from the stand-in (a red JPEG)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Reads the image of the laid-out first child, the view the screen itself filled.
        ImageView photo = ((ListView) activity.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.iv_photo);
        StubBackend.idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
        int pixel = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(1, 1);
        // Pixel (1,1) must be mostly red: red channel above 200 and green below 60; the failure
        // message shows the pixel in hex.
        assertTrue(Integer.toHexString(pixel), (pixel >> 16 & 0xff) > 200 && (pixel >> 8 & 0xff) < 60);

        GridView grid = activity.findViewById(R.id.gv_list);
        // Two types only: the two rice parcels share one cell, 2.50 + 3.00 = 5.50, and wheat has
        // 1.25.
        assertEquals(2, grid.getAdapter().getCount());
        View riceSum = grid.getAdapter().getView(0, null, grid);
        assertEquals("水稻", text(riceSum, R.id.txt_type));
        assertEquals("5.50亩", text(riceSum, R.id.txt_value));
        assertEquals("1.25亩", text(grid.getAdapter().getView(1, null, grid), R.id.txt_value));

        // Back with nothing changed returns success false.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(returnedSuccess(activity));
    }

    @Test
    public void recordWithoutParcelsShowsTheTip() {
        // Record 1002 has no parcels, so the tip shows and the list is empty.
        PhotographRecordActivity activity = open(1002);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_tip).getVisibility());
        assertEquals(0, rowCount(activity));
    }

    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        // Nine more parcels make twelve. The first page holds ten, so pulling up must add exactly
        // two, ending with 地块8 at index 11.
        for (int i = 0; i < 9; i++) {
            StandInData.parcel(1001, 1, 103, "地块" + i);
        }
        PhotographRecordActivity activity = open(1001);
        assertEquals(10, rowCount(activity));

        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        StubBackend.idleUntil(() -> {
            // Each polling step advances the main looper by 50 ms so the load-more animation and
            // the append it leads to can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rowCount(activity) == 12;
        });
        assertEquals("地块8", text(row(activity, 11), R.id.txt_remarks));
    }

    @Test
    public void deleteAsksRemovesParcelAndPhotosReloadsAndBackReportsSuccess() {
        PhotographRecordActivity activity = open(1001);

        // Row 0 is the rice parcel with two photos.
        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除当前记录，删除后无法恢复。", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Waits for both the success toast and the reload that leaves two rows.
        StubBackend.idleUntil(() -> "删除拍照记录成功".equals(ShadowToast.getTextOfLatestToast()) && rowCount(activity) == 2);
        // The parcel, its photos and the stored file of its first photo are all removed.
        assertNull(backend.server.store().parcel(rice));
        assertTrue(backend.server.store().photosOf(rice).isEmpty());
        assertNull(backend.server.store().file(ricePhotoPath));
        assertEquals("小麦", text(row(activity, 0), R.id.txt_type));
        GridView grid = activity.findViewById(R.id.gv_list);
        // Only the second rice parcel is left in its type, so the rice sum drops to 3.00.
        StubBackend.idleUntil(() -> "3.00亩".equals(text(grid.getAdapter().getView(0, null, grid), R.id.txt_value)));

        // statistics answered without success: the sums are emptied, the rows are kept
        backend.server.answer("reportParcel/statisticsReportParcelAreaEx", new MockResponse().setBody("{\"success\":false}"));
        // Row 0 is now wheat; deleting it leaves one row, and the failed statistics answer leaves
        // the grid with no cells.
        row(activity, 0).findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StubBackend.idleUntil(() -> rowCount(activity) == 1 && grid.getAdapter().getCount() == 0);

        // Back after a delete reports success, unlike the unchanged case.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(returnedSuccess(activity));
    }

    @Test
    public void editOpensRegistrationOnTheParcelReloadsOnSuccessAndBackReportsSuccess() throws Exception {
        PhotographRecordActivity activity = open(1001);

        // Row 1 is wheat: edit opens RegisterActivity with request code 111 and puts that parcel
        // into the application first.
        row(activity, 1).findViewById(R.id.btn_edit).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(111, started.requestCode);
        assertEquals(Integer.valueOf(wheat), app.getReportParcel().getTableReportParcelId());

        // the registration screen saves the parcel and returns success
        StandInData.submit(wheat, 4, 102, "改过的备注");
        Intent result = new Intent().putExtra("success", true);
        // Result code 100 with success true is what makes the screen reload both lists.
        shadowOf(activity).receiveResult(started.intent, 100, result);
        // the lists are emptied and their views told at once: scrolling before the reload answers is safe
        ListView list = activity.findViewById(R.id.list_view);
        GridView grid = activity.findViewById(R.id.gv_list);
        // Scrolling right after the result, while the lists are empty and the reload is pending.
        list.scrollListBy(200);
        // the answers have come, but the lists change only when the main thread runs what they post
        Dispatcher dispatcher = OkHttpsUtils.getClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to ten seconds until OkHttp has no running or queued call, without idling
        // the main looper, so the answers are in but not yet applied.
        while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Still empty here: what the answers posted to the main thread has not run.
        assertEquals(0, rowCount(activity));
        assertEquals(0, grid.getAdapter().getCount());

        // Wheat stays at row 1 with the new remarks and area 4.00; its sum cell at index 1 becomes
        // 4.00 as well.
        StubBackend.idleUntil(() -> "改过的备注".equals(text(row(activity, 1), R.id.txt_remarks)));
        assertEquals("4.00亩", text(row(activity, 1), R.id.txt_area));
        StubBackend.idleUntil(() -> "4.00亩".equals(text(grid.getAdapter().getView(1, null, grid), R.id.txt_value)));

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(returnedSuccess(activity));
    }

    @Test
    public void viewAsksPermissionsThenOpensTheMapOnlyForParcelsWithPhotos() throws Exception {
        // the wheat parcel loses its only photo
        JSONObject only = backend.server.store().photosOf(wheat).get(0);
        // Deletes the wheat parcel's only photo straight through the API, so wheat has no photos
        // when the screen opens.
        JSONObject param = new JSONObject();
        param.put("photoId", only.getInteger("photoId"));
        StandInData.call("reportParcel/deletePhotoFeatureEx", param);
        PhotographRecordActivity activity = open(1001);
        // The two permissions the view button asks for, with denied and granted results to feed
        // back.
        String[] perms = {Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.READ_PHONE_STATE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

        // View on row 0 (rice, with photos) first asks for the permissions with request code 1024.
        row(activity, 0).findViewById(R.id.view_photo).performClick();
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Denial shows a toast and, as the next check shows, opens the app's settings page.
        activity.onRequestPermissionsResult(1024, perms, denied);
        assertTrue(ShadowToast.showedToast("读取手机状态和访问网络状态权限被拒绝，将无法通过地图查看拍摄的照片的位置。"));
        // refused for good: the app's settings page opens instead of the map
        assertEquals(Arrays.asList(Settings.ACTION_APPLICATION_DETAILS_SETTINGS), started(activity));

        row(activity, 0).findViewById(R.id.view_photo).performClick();
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The permissions are granted in the shadow application before the callback. The map then
        // opens, and the application holds the rice parcel.
        shadowOf(app).grantPermissions(perms);
        activity.onRequestPermissionsResult(1024, perms, granted);
        assertEquals(Arrays.asList(PhotoDistributionMapActivity.class.getName()), started(activity));
        assertEquals(Integer.valueOf(rice), app.getReportParcel().getTableReportParcelId());

        // Row 1 is wheat, now without photos: a toast and no screen opened.
        row(activity, 1).findViewById(R.id.view_photo).performClick();
        assertEquals("没有照片，无法预览", ShadowToast.getTextOfLatestToast());
        assertTrue(started(activity).isEmpty());
    }
}
