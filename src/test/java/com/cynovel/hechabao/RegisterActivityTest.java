/*
 * Drives RegisterActivity, the form for one parcel of Fb record 1001 with its photo grid, under
 * Robolectric against StubBackend. Before each test the application gets the project and the
 * record. open then builds the screen in touch mode and waits until the planting choices are
 * filled from the project. Helpers play the child screens: pickDate runs the real
 * DatePickerActivity and forwards its result, and takePhoto answers the camera request with
 * StandInData.cameraResult. The tests read the store to check the parcel. The first photo creates
 * it, later photos join it, retakes and deletions change it, and 提交 submits it.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import java.awt.Color;
import android.view.View;
import android.widget.Adapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.utils.MyApplicaiton;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Registering and editing a parcel of an Fb record, with its photos, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * The application carries the project, the record, the parcel being edited and the chosen
     * start time between screens.
     */
    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();
    /**
     * The app's cache directory, where the tests write the JPEG files handed to the form as
     * photos.
     */
    private File dir;
    /**
     * The server's store, read to check parcels, photos and uploaded files.
     */
    private Store store;

    @Before
    public void handProjectAndRecord() throws Exception {
        // As ReportActivity does before 去拍照: the project and the chosen record.
        app.setProject(StandInData.project(backend.server));
        app.setFbBean(StandInData.fb(backend.server, 1001));
        dir = app.getCacheDir();
        store = backend.server.store();
    }

    private RegisterActivity open() {
        // The user taps the fields: touch mode, where a cleared field does not pass focus on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        RadioGroup plant = activity.findViewById(R.id.rg_plant);
        // Two planting buttons mean the project's form settings have arrived and been applied.
        StubBackend.idleUntil(() -> plant.getChildCount() == 2);
        return activity;
    }

    private static String text(RegisterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The grid's last cell is the add cell, so photos take positions 0 to count − 2.
     */
    private static Adapter grid(RegisterActivity activity) {
        return ((GridView) activity.findViewById(R.id.gv_photo)).getAdapter();
    }

    /** Clicks a view of a grid cell as the user would: the "+" cell, a photo or its ✕. */
    private static void clickCell(RegisterActivity activity, int position, int viewId) {
        GridView gv = activity.findViewById(R.id.gv_photo);
        // Builds the cell fresh from the adapter, as row() does on the records screen, so any
        // position can be clicked.
        gv.getAdapter().getView(position, null, gv).findViewById(viewId).performClick();
    }

    private static void clickAdd(RegisterActivity activity) {
        clickCell(activity, grid(activity).getCount() - 1, R.id.img_add);
    }

    /** Number of uploaded photos (with a server path) in the grid. */
    private static int uploaded(RegisterActivity activity) {
        // A photo's path stays null until its upload answers, so only uploaded photos are counted;
        // the loop stops before the add cell.
        int n = 0;
        for (int i = 0; i < grid(activity).getCount() - 1; i++) {
            if (((PhotoBean) grid(activity).getItem(i)).getPath() != null) n++;
        }
        return n;
    }

    /** Focuses a date field, runs the DatePickerActivity it opens and hands its result back. */
    private void pickDate(RegisterActivity activity, int fieldId, int number, int year, int month, int day) {
        // Focusing the field is what opens the picker; the started intent is then taken from the
        // shadow.
        activity.findViewById(fieldId).requestFocus();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DatePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        // The number extra tells the picker which field it fills: 0 for the start date, 1 for the
        // end date.
        assertEquals(number, started.intent.getIntExtra("number", -1));
        DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, started.intent).setup().get();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(year, month, day);
        picker.findViewById(R.id.btn_submit).performClick();
        // Forwards the picker's own result code and intent, as the framework would on return.
        shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * "12" and "5" give 12.50, the second field being the digits after the point. The dates run
     * from 2024-05-01 to 2024-06-30, with type 101, planting 201 and option 301.
     */
    private void fillForm(RegisterActivity activity) {
        ((EditText) activity.findViewById(R.id.txt_area1)).setText("12");
        ((EditText) activity.findViewById(R.id.txt_area2)).setText("5");
        pickDate(activity, R.id.txt_startTime, 0, 2024, 4, 1);
        pickDate(activity, R.id.txt_endTime, 1, 2024, 5, 30);
        ((RadioGroup) activity.findViewById(R.id.rg_type)).check(101);
        ((RadioGroup) activity.findViewById(R.id.rg_plant)).check(201);
        ((RadioGroup) activity.findViewById(R.id.rg_option1)).check(301);
        ((EditText) activity.findViewById(R.id.txt_remarks)).setText("河东一块");
    }

    /** "+" opens the camera for result; its photo is handed back as CameraTestActivity does. */
    private void takePhoto(RegisterActivity activity, File photo, double lat, double lng, String address) {
        clickAdd(activity);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraTestActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera is started with request code 101 and answered with result code 101.
        assertEquals(101, camera.requestCode);
        shadowOf(activity).receiveResult(camera.intent, 101, StandInData.cameraResult(photo, lat, lng, address));
    }

    private List<JSONObject> parcels() {
        // Every parcel of record 1001 in the store.
        return store.parcelsOf(1001);
    }

    @Test
    public void formBuildsFromProjectAndNewParcelIsUploadedAndSubmitted() throws Exception {
        RegisterActivity activity = open();
        // The form joins town and village with a single space.
        assertEquals("金桥镇 东林村", text(activity, R.id.txt_village));
        RadioGroup type = activity.findViewById(R.id.rg_type);
        // Three types, 101 to 103, with 103 being 其他; planting ids start at 201 and option ids at
        // 301.
        assertEquals(3, type.getChildCount());
        assertEquals("水稻", ((RadioButton) activity.findViewById(101)).getText().toString());
        assertEquals("双季稻", ((RadioButton) activity.findViewById(202)).getText().toString());
        assertEquals("翻耕", ((RadioButton) activity.findViewById(301)).getText().toString());
        assertEquals("种植类型（必选）", text(activity, R.id.txt_plant_label));
        assertEquals("耕作方式（必选）", text(activity, R.id.txt_option_label1));
        // Only the first option group shows; the second stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_option_container2).getVisibility());

        // Choosing 其他 shows the free-text box.
        ((RadioGroup) activity.findViewById(R.id.rg_type)).check(103);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_other).getVisibility());
        // The decimal field holds the digits after the point.
        ((EditText) activity.findViewById(R.id.txt_area1)).setText("12");
        ((EditText) activity.findViewById(R.id.txt_area2)).setText("05");
        assertEquals("12.05", text(activity, R.id.txt_area));

        // fillForm checks type 101, which hides the free-text box again.
        fillForm(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.txt_other).getVisibility());
        assertEquals("12.50", text(activity, R.id.txt_area));
        assertEquals("2024-05-01", text(activity, R.id.txt_startTime));
        assertEquals("2024-06-30", text(activity, R.id.txt_endTime));

        // The first photo uploads and creates the parcel carrying every form value; the parcel id
        // is then read back from the store.
        File first = StandInData.jpeg(dir, "first.jpg");
        takePhoto(activity, first, 31.301, 120.601, "平江路附近");
        StubBackend.idleUntil(() -> uploaded(activity) == 1);
        assertEquals(1, parcels().size());
        JSONObject parcel = parcels().get(0);
        assertEquals(12.5, parcel.getDoubleValue("reportParcelArea"), 0);
        assertEquals(Integer.valueOf(101), parcel.getInteger("proType2Id"));
        assertEquals(Integer.valueOf(201), parcel.getInteger("tablePlantingTypeId"));
        assertEquals(Integer.valueOf(301), parcel.getInteger("optionId1"));
        assertEquals("2024-05-01", parcel.getString("plantingStartTime"));
        assertEquals("2024-06-30", parcel.getString("plantingOverTime"));
        assertEquals("河东一块", parcel.getString("remarks"));
        Integer parcelId = parcel.getInteger("tableReportParcelId");
        JSONObject photo = store.photosOf(parcelId).get(0);
        assertEquals(31.301, photo.getDoubleValue("lat"), 0);
        assertEquals("平江路附近", photo.getString("address"));
        // The satellite count comes from StandInData.cameraResult, under the store's field name
        // statellites.
        assertEquals(Integer.valueOf(7), photo.getInteger("statellites"));
        // The uploaded bytes match the file handed over by the camera result.
        assertArrayEquals(Files.readAllBytes(first.toPath()), store.file(photo.getString("path")));

        // A second photo joins the same parcel: still one parcel, now with two photos.
        takePhoto(activity, StandInData.jpeg(dir, "second.jpg", Color.BLUE), 31.302, 120.602, "平江路附近");
        StubBackend.idleUntil(() -> uploaded(activity) == 2);
        assertEquals(1, parcels().size());
        assertEquals(2, store.photosOf(parcelId).size());

        // 提交 sends the final values.
        ((EditText) activity.findViewById(R.id.txt_area2)).setText("75");
        ((RadioGroup) activity.findViewById(R.id.rg_type)).check(102);
        // 提交 finishes the screen with result code 100 and success true. The store then shows the
        // parcel submitted with 12.75 and type 102, and record 1001 in state 2.
        activity.findViewById(R.id.btn_submit).performClick();
        StubBackend.idleUntil(activity::isFinishing);
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("success", false));
        parcel = store.parcel(parcelId);
        assertTrue(parcel.getBooleanValue("submitted"));
        assertEquals(12.75, parcel.getDoubleValue("reportParcelArea"), 0);
        assertEquals(Integer.valueOf(102), parcel.getInteger("proType2Id"));
        assertEquals(Integer.valueOf(2), store.recordState(StandInData.PROJECT, 1001));
    }

    @Test
    public void retakeReplacesAPhotoAndRemovingTheLastRemovesTheParcel() throws Exception {
        RegisterActivity activity = open();
        fillForm(activity);
        takePhoto(activity, StandInData.jpeg(dir, "a.jpg"), 31.301, 120.601, "平江路附近");
        StubBackend.idleUntil(() -> uploaded(activity) == 1);
        takePhoto(activity, StandInData.jpeg(dir, "b.jpg"), 31.302, 120.602, "平江路附近");
        StubBackend.idleUntil(() -> uploaded(activity) == 2);
        Integer parcelId = parcels().get(0).getInteger("tableReportParcelId");
        // The grid's first photo is kept to compare its id and path after the retake.
        PhotoBean old = (PhotoBean) grid(activity).getItem(0);

        // Tap the photo: preview; 重拍 there (503) opens the camera again (102).
        clickCell(activity, 0, R.id.img_photo);
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.intent.getComponent().getClassName());
        PhotoPreviewActivity previewActivity = Robolectric.buildActivity(PhotoPreviewActivity.class, preview.intent).setup().get();
        previewActivity.findViewById(R.id.btn_rephoto).performClick();
        // The preview's own result is forwarded, and the form answers it by starting the camera
        // with request code 102.
        shadowOf(activity).receiveResult(preview.intent, shadowOf(previewActivity).getResultCode(), shadowOf(previewActivity).getResultIntent());
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CameraTestActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(102, camera.requestCode);
        // The retaken photo has no geocoded address.
        File retake = StandInData.jpeg(dir, "c.jpg", Color.RED);
        shadowOf(activity).receiveResult(camera.intent, 101, StandInData.cameraResult(retake, 31.303, 120.603, null));
        // The photo keeps its id but gets a new path. Its location and file are replaced, the old
        // file is removed and the parcel still has two photos.
        StubBackend.idleUntil(() -> !store.photo(old.getPhotoId()).getString("path").equals(old.getPath()));
        JSONObject replaced = store.photo(old.getPhotoId());
        assertEquals(31.303, replaced.getDoubleValue("lat"), 0);
        assertNull(replaced.getString("address"));
        assertArrayEquals(Files.readAllBytes(retake.toPath()), store.file(replaced.getString("path")));
        assertNull(store.file(old.getPath()));
        assertEquals(2, store.photosOf(parcelId).size());
        StubBackend.idleUntil(() -> uploaded(activity) == 2 && ((PhotoBean) grid(activity).getItem(0)).getPath().equals(replaced.getString("path")));

        // ✕ on a photo: confirm, deletePhotoFeatureEx.
        clickCell(activity, 0, R.id.img_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除该照片，删除后无法恢复", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two cells left: one photo and the add cell.
        StubBackend.idleUntil(() -> grid(activity).getCount() == 2);
        assertEquals(1, store.photosOf(parcelId).size());

        // ✕ on the last photo: deleteLastPhotoFeatureEx removes the parcel and the form starts over.
        clickCell(activity, 0, R.id.img_delete);
        confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已是最后一张照片，删除后同时删除地块。", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the add cell is left. The parcel is gone, and the form is cleared, down to the type
        // choice and the start time held by the application.
        StubBackend.idleUntil(() -> grid(activity).getCount() == 1);
        assertNull(store.parcel(parcelId));
        assertTrue(parcels().isEmpty());
        assertEquals("", text(activity, R.id.txt_area1));
        assertEquals("", text(activity, R.id.txt_startTime));
        assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.rg_type)).getCheckedRadioButtonId());
        assertNull(app.getStartTime());
    }

    @Test
    public void editOpensFilledInAndUploadsToTheSameParcel() throws Exception {
        // One field map, changed between calls, builds three parcels of record 1001, each with one
        // uploaded photo.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("reportParcelArea", "3.05");
        ReportParcelBean small = StandInData.newParcel(backend.server, 1001, fields, StandInData.jpeg(dir, "p.jpg"));
        fields.put("reportParcelArea", "5.01");
        ReportParcelBean hundredth = StandInData.newParcel(backend.server, 1001, fields, StandInData.jpeg(dir, "o.jpg"));
        fields.put("reportParcelArea", "12.35");
        fields.put("proType2Id", "102");
        fields.put("tablePlantingTypeId", "202");
        fields.put("optionId1", "302");
        fields.put("plantingStartTime", "2024-05-02");
        fields.put("plantingOverTime", "2024-07-01");
        fields.put("remarks", "村西");
        fields.put("lat", "31.31");
        fields.put("lng", "120.61");
        ReportParcelBean parcel = StandInData.newParcel(backend.server, 1001, fields, StandInData.jpeg(dir, "q.jpg"));

        // 3.05 opens as 3 and "05".
        app.setReportParcel(small);
        RegisterActivity smallActivity = open();
        assertEquals("3", text(smallActivity, R.id.txt_area1));
        assertEquals("05", text(smallActivity, R.id.txt_area2));
        assertEquals("3.05", text(smallActivity, R.id.txt_area));
        // 5.01, whose fraction is 0.00999... as a double, opens as 5 and "01".
        app.setReportParcel(hundredth);
        RegisterActivity hundredthActivity = open();
        assertEquals("01", text(hundredthActivity, R.id.txt_area2));
        assertEquals("5.01", text(hundredthActivity, R.id.txt_area));

        app.setReportParcel(parcel);
        RegisterActivity activity = open();
        assertEquals("金桥镇 东林村", text(activity, R.id.txt_village));
        assertEquals("12", text(activity, R.id.txt_area1));
        assertEquals("35", text(activity, R.id.txt_area2));
        assertEquals("12.35", text(activity, R.id.txt_area));
        assertEquals("2024-05-02", text(activity, R.id.txt_startTime));
        assertEquals("2024-07-01", text(activity, R.id.txt_endTime));
        assertEquals("村西", text(activity, R.id.txt_remarks));
        assertEquals(102, ((RadioGroup) activity.findViewById(R.id.rg_type)).getCheckedRadioButtonId());
        assertEquals(202, ((RadioGroup) activity.findViewById(R.id.rg_plant)).getCheckedRadioButtonId());
        assertEquals(302, ((RadioGroup) activity.findViewById(R.id.rg_option1)).getCheckedRadioButtonId());
        // The opened parcel shows its one uploaded photo.
        assertEquals(1, uploaded(activity));

        // The new photo goes to the opened parcel: the record still has three parcels, and this
        // one now has two photos.
        takePhoto(activity, StandInData.jpeg(dir, "r.jpg", Color.BLUE), 31.32, 120.62, "村西头");
        StubBackend.idleUntil(() -> uploaded(activity) == 2);
        assertEquals(3, parcels().size());
        assertEquals(2, store.photosOf(parcel.getTableReportParcelId()).size());

        // Back from an edited parcel tells the caller to reload.
        activity.findViewById(R.id.btn_back).performClick();
        assertEquals(100, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("success", false));
    }

    @Test
    public void addAndSubmitCheckTheFormWithTheCodesMessages() throws Exception {
        RegisterActivity activity = open();
        // Add with an empty form starts no camera and shows every validation message.
        clickAdd(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("请先填写面积", text(activity, R.id.txt_area_validate));
        assertEquals("请先填写起始时间", text(activity, R.id.txt_time_validate));
        assertEquals("请先选择种植类型", text(activity, R.id.txt_plant_validate));
        assertEquals("请先选择耕作方式", text(activity, R.id.txt_option_validate1));
        assertEquals("请先选择类型", text(activity, R.id.txt_type_validate));

        ((EditText) activity.findViewById(R.id.txt_area1)).setText("2");
        pickDate(activity, R.id.txt_startTime, 0, 2024, 4, 1);
        ((RadioGroup) activity.findViewById(R.id.rg_type)).check(101);
        ((RadioGroup) activity.findViewById(R.id.rg_plant)).check(201);
        ((RadioGroup) activity.findViewById(R.id.rg_option1)).check(301);
        // With area, start date, type, planting and option set, only the end date is missing.
        clickAdd(activity);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("请先填写终止时间", text(activity, R.id.txt_time_validate));
        // The area message hides once the area is filled.
        assertEquals(View.GONE, activity.findViewById(R.id.txt_area_validate).getVisibility());

        // 提交 without a photo.
        pickDate(activity, R.id.txt_endTime, 1, 2024, 5, 30);
        activity.findViewById(R.id.btn_submit).performClick();
        // Without a photo, 提交 shows the photo message, the screen stays open and the record's
        // state is untouched.
        assertEquals("请先拍照", text(activity, R.id.txt_photo_validate));
        assertFalse(activity.isFinishing());
        assertNull(store.recordState(StandInData.PROJECT, 1001));

        // A photo whose file the camera could not write: the upload fails on the network side.
        clickAdd(activity);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera result points at a file that was never written; the upload fails with a
        // toast, and no parcel is created.
        shadowOf(activity).receiveResult(camera.intent, 101, StandInData.cameraResult(new File(dir, "missing.jpg"), 31.3, 120.6, "平江路附近"));
        StubBackend.idleUntil(() -> "上传照片失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(parcels().isEmpty());

        // 取消 on an untouched new parcel: nothing to reload.
        RegisterActivity untouched = open();
        untouched.findViewById(R.id.btn_cancel).performClick();
        // The untouched form still closes with result code 100, but with success false.
        assertEquals(100, shadowOf(untouched).getResultCode());
        assertFalse(shadowOf(untouched).getResultIntent().getBooleanExtra("success", true));
    }
}

