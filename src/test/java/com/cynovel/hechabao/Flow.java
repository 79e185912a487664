package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/** Steps the screen tests share: sign in through LoginActivity, follow started screens, make parcels as RegisterActivity does. */
final class Flow {
    static final String PROJECT = "cr320500000000_2_2024";

    private Flow() {
    }

    /** Signs in on LoginActivity and answers the screen it opens. */
    static Intent signIn(String name, String password) {
        return signIn(name, password, false);
    }

    static Intent signIn(String name, String password, boolean remember) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_username)).setText(name);
        ((EditText) login.findViewById(R.id.txt_password)).setText(password);
        ((android.widget.CheckBox) login.findViewById(R.id.cbx_rememberpwd)).setChecked(remember);
        login.findViewById(R.id.btn_login).performClick();
        StubBackend.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Starts the screen the intent names, checking it is the expected one. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the activity started (waiting for an answer from the server if needed). */
    static Intent next(Activity from) {
        StubBackend.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The rows a ListView shows once its adapter holds count items. */
    static List<View> rows(ListView list, int count) {
        StubBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        shadowOf(list).populateItems();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        assertEquals(count, rows.size());
        return rows;
    }

    /** The card at position of a RecyclerView once its adapter holds count items. */
    static View card(RecyclerView view, int count, int position) {
        StubBackend.idleUntil(() -> view.getAdapter() != null && view.getAdapter().getItemCount() == count);
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 800);
        return view.getLayoutManager().findViewByPosition(position);
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits until the newest dialog is the one holding a view with this id, and answers it. */
    static android.app.Dialog dialogWith(int id) {
        StubBackend.idleUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id) != null);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under root, in view-tree order (an empty field by its [hint]). */
    static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    // ------------------------------------------------------------ the stand-in's parcel and signing calls

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static JSONObject post(StubServer server, String action, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(server.url() + "/ragis_server_hechabao_v4_app/" + action).post(body).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            JSONObject result = JSON.parseObject(response.body().string());
            assertTrue(result.toJSONString(), result.getBooleanValue("success"));
            return result;
        }
    }

    private static JSONObject postJson(StubServer server, String action, JSONObject json) throws IOException {
        return post(server, action, RequestBody.create(json.toJSONString(), MediaType.get("application/json; charset=utf-8")));
    }

    /** Registers a parcel of the Fb with one photo and submits it (the record becomes 2, 待签字). */
    static void addParcel(StubServer server, int tableFbId, double area, int proType2Id) throws IOException {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("projectId", PROJECT)
                .addFormDataPart("tableFbId", String.valueOf(tableFbId))
                .addFormDataPart("reportParcelArea", String.valueOf(area))
                .addFormDataPart("proType2Id", String.valueOf(proType2Id))
                .addFormDataPart("file", "photo.jpg", RequestBody.create(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2}, MediaType.get("image/jpeg")))
                .build();
        int parcelId = post(server, "reportParcel/firstUploadPhoto", body).getJSONObject("data").getIntValue("tableReportParcelId");
        JSONObject bean = new JSONObject();
        bean.put("tableReportParcelId", parcelId);
        bean.put("projectId", PROJECT);
        bean.put("reportParcelArea", area);
        bean.put("proType2Id", proType2Id);
        JSONObject json = new JSONObject();
        json.put("reportParcelBean", bean);
        postJson(server, "reportParcel/submitReportParcel", json);
    }

    /** Signs the Fb's report record as PdfActivity does (the record becomes 3, 已签字). */
    static void sign(StubServer server, int tableFbId) throws IOException {
        JSONObject json = new JSONObject();
        json.put("projectId", PROJECT);
        json.put("tableFbId", tableFbId);
        json.put("signfile", Base64.getEncoder().encodeToString(new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        postJson(server, "reportRecord/app/farmerSign", json);
    }
}
