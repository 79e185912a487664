package com.cynovel.hechabao;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.FbBean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Data in the stand-in made through its endpoints the way the app makes it (parcels with photos as
 * RegisterActivity uploads them: firstUploadPhoto / secondUploadPhoto, then submitReportParcel; the
 * farmer's signature as PdfActivity sends it), beans for the screens parsed from the stand-in's
 * data as its list endpoints answer them, JPEGs like the camera saves, and the result
 * CameraTestActivity hands back.
 */
final class StandInData {
    /**
     * The project id sent with every upload, submit and signature.
     */
    static final String PROJECT = "cr320500000000_2_2024";
    private static final String API = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/";

    private StandInData() {
    }

    /** POSTs to the stand-in (through the setting) and answers the envelope, which must report success. */
    static JSONObject call(String action, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(API + action).post(body).build();
        // The response is closed even when the success assert fails.
        try (Response response = OkHttpsUtils.getClient().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            assertTrue(answer.toJSONString(), answer.getBooleanValue("success"));
            return answer;
        }
    }

    static JSONObject call(String action, Object json) throws IOException {
        return call(action, RequestBody.create(JSON.toJSONString(json), OkHttpsUtils.JSON));
    }

    /** A 64x48 JPEG of one colour. */
    static byte[] jpeg(Color color) throws IOException {
        // RGB without alpha, which the JPEG writer takes.
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The same JPEG saved as a file in dir, as the camera leaves its photo. */
    static File jpeg(File dir, String name, Color color) throws IOException {
        File file = new File(dir, name);
        Files.write(file.toPath(), jpeg(color));
        return file;
    }

    static File jpeg(File dir, String name) throws IOException {
        return jpeg(dir, name, Color.GREEN);
    }

    /** Uploads a photo with the form fields (besides file and projectId); answers the photo the server stored. */
    private static JSONObject upload(String action, byte[] jpeg, Map<String, String> fields) throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "photo.jpg", RequestBody.create(jpeg, MediaType.parse("image/*")))
                .addFormDataPart("projectId", PROJECT);
        // The extra fields follow file and projectId in the map's order.
        for (Map.Entry<String, String> e : fields.entrySet()) {
            form.addFormDataPart(e.getKey(), e.getValue());
        }
        // Only the envelope's data is answered.
        return call("reportParcel/" + action, form.build()).getJSONObject("data");
    }

    private static Map<String, String> place(double lat, double lng, float compass, String address) {
        Map<String, String> fields = new LinkedHashMap<>();
        // Sent as Java prints them, e.g. 31.3 as "31.3" and 90f as "90.0".
        fields.put("lat", String.valueOf(lat));
        fields.put("lng", String.valueOf(lng));
        fields.put("compass", String.valueOf(compass));
        fields.put("address", address);
        return fields;
    }

    /** firstUploadPhoto: a new parcel of the Fb with its first photo; returns the photo the server answers. */
    static JSONObject firstPhoto(int tableFbId, double area, int proType2Id, String remarks,
                                 double lat, double lng, float compass, String address, Color color) throws IOException {
        Map<String, String> fields = place(lat, lng, compass, address);
        fields.put("tableFbId", String.valueOf(tableFbId));
        fields.put("reportParcelArea", String.valueOf(area));
        fields.put("remarks", remarks);
        fields.put("proType2Id", String.valueOf(proType2Id));
        return upload("firstUploadPhoto", jpeg(color), fields);
    }

    /** secondUploadPhoto: one more photo of the parcel. */
    static JSONObject nextPhoto(int tableReportParcelId, double lat, double lng, float compass, String address, Color color) throws IOException {
        Map<String, String> fields = place(lat, lng, compass, address);
        fields.put("tableReportParcelId", String.valueOf(tableReportParcelId));
        return upload("secondUploadPhoto", jpeg(color), fields);
    }

    /** submitReportParcel with the parcel's values; creates or resets the Fb's report record (to 2, 待签字). */
    static void submit(int tableReportParcelId, double area, int proType2Id, String remarks) throws IOException {
        ReportParcelBean bean = new ReportParcelBean();
        bean.setTableReportParcelId(tableReportParcelId);
        bean.setProjectId(PROJECT);
        bean.setReportParcelArea(area);
        bean.setProType2Id(proType2Id);
        bean.setRemarks(remarks);
        JSONObject param = new JSONObject();
        param.put("reportParcelBean", bean);
        call("reportParcel/submitReportParcel", param);
    }

    /** A parcel with one photo, submitted; returns the parcel id. */
    static int parcel(int tableFbId, double area, int proType2Id, String remarks) throws IOException {
        int id = firstPhoto(tableFbId, area, proType2Id, remarks, 31.3, 120.6, 90f, "东林村", Color.GREEN).getIntValue("tableReportParcelId");
        submit(id, area, proType2Id, remarks);
        return id;
    }

    /** A parcel of the Fb with the form fields and one photo, not submitted; answered as listReportParcel has it. */
    static ReportParcelBean newParcel(StubServer server, int tableFbId, Map<String, String> fields, File jpeg) throws IOException {
        // A copy, so the caller's map is left as it was; tableFbId replaces any value the fields
        // already had for it.
        Map<String, String> form = new LinkedHashMap<>(fields);
        form.put("tableFbId", String.valueOf(tableFbId));
        // The parcel is read back from the store, so the bean carries everything the list endpoint
        // would answer and not just the upload's answer.
        int id = upload("firstUploadPhoto", Files.readAllBytes(jpeg.toPath()), form).getIntValue("tableReportParcelId");
        return parcelBean(server, id);
    }

    /** Signs the Fb's report record as PdfActivity does (the record becomes 3, 已签字). */
    static void sign(int tableFbId) throws IOException {
        JSONObject json = new JSONObject();
        json.put("projectId", PROJECT);
        json.put("tableFbId", tableFbId);
        // The signature image goes in the JSON as Base64 text.
        json.put("signfile", Base64.getEncoder().encodeToString(jpeg(Color.BLACK)));
        call("reportRecord/app/farmerSign", json);
    }

    private static <T> T bean(JSONObject json, Class<T> type) {
        // Written to JSON text and parsed again, so the bean is filled by fastjson's field names
        // as the app's own parsing fills it.
        return JSON.parseObject(JSON.toJSONString(json), type);
    }

    /** The project as project/listProjectApp answers it to farmer 张三. */
    static ProjectBean project(StubServer server) {
        return bean(server.store().projectsForFarmer(1).get(0), ProjectBean.class);
    }

    /** The Fb record as fb/listFbAndFc answers it. */
    static FbBean fb(StubServer server, int tableFbId) {
        return bean(server.store().fbBean(server.store().fb(tableFbId)), FbBean.class);
    }

    static ReportParcelBean parcelBean(StubServer server, int tableReportParcelId) {
        return bean(server.store().parcelBean(server.store().parcel(tableReportParcelId)), ReportParcelBean.class);
    }

    /** Project and record in MyApplicaiton as ProjectActivity and the list screens leave them (staff admin). */
    static void handOver(StubServer server, MyApplicaiton app, int tableFbId) {
        app.setProject(bean(server.store().projectsForUser(1).get(0), ProjectBean.class));
        app.setFbBean(fb(server, tableFbId));
    }

    /** The extras CameraTestActivity returns with result 101. */
    static Intent cameraResult(File photo, double lat, double lng, String address) {
        // Each value is put with a fixed type (double, float, int or String); a reader asking for
        // another type gets its default instead.
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putDouble("alt", 12.5);
        bundle.putString("address", address);
        bundle.putString("path", photo.getPath());
        bundle.putFloat("locationAccuracy", 4.0f);
        bundle.putString("lastLocationTime", "2024-06-01 09:30:00");
        bundle.putInt("screenOrientation", 0);
        bundle.putFloat("compass", 100.0f);
        bundle.putInt("usedGpsSatelliteCount", 7);
        bundle.putInt("getGpsSatelliteCount", 9);
        bundle.putInt("roll", 2);
        bundle.putFloat("compassAccuracy", 3.0f);
        return new Intent().putExtras(bundle);
    }
}
