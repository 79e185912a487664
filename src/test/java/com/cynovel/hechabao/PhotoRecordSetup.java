package com.cynovel.hechabao;

import static org.junit.Assert.assertTrue;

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
import java.io.IOException;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Registers parcels with photos in the stand-in the way RegisterActivity does (multipart
 * firstUploadPhoto / secondUploadPhoto, then submitReportParcel), and hands the app the project and
 * record the way the list screens do, as beans parsed from the stand-in's JSON.
 */
class PhotoRecordSetup {
    static final String PROJECT = "cr320500000000_2_2024";
    private static final String API = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/reportParcel/";

    /** A 64x48 JPEG of one colour. */
    static byte[] jpeg(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** firstUploadPhoto: a new parcel of the Fb with its first photo; returns the photo the server answers. */
    static JSONObject firstPhoto(int tableFbId, double area, int proType2Id, String remarks,
                                 double lat, double lng, float compass, String address, Color color) throws IOException {
        MultipartBody.Builder form = photoForm(lat, lng, compass, address, color)
                .addFormDataPart("tableFbId", String.valueOf(tableFbId))
                .addFormDataPart("reportParcelArea", String.valueOf(area))
                .addFormDataPart("remarks", remarks)
                .addFormDataPart("proType2Id", String.valueOf(proType2Id));
        return call("firstUploadPhoto", form.build()).getJSONObject("data");
    }

    /** secondUploadPhoto: one more photo of the parcel. */
    static JSONObject nextPhoto(int tableReportParcelId, double lat, double lng, float compass, String address, Color color) throws IOException {
        MultipartBody.Builder form = photoForm(lat, lng, compass, address, color)
                .addFormDataPart("tableReportParcelId", String.valueOf(tableReportParcelId));
        return call("secondUploadPhoto", form.build()).getJSONObject("data");
    }

    /** submitReportParcel with the parcel's values; creates or resets the Fb's report record. */
    static void submit(int tableReportParcelId, double area, int proType2Id, String remarks) throws IOException {
        ReportParcelBean bean = new ReportParcelBean();
        bean.setTableReportParcelId(tableReportParcelId);
        bean.setProjectId(PROJECT);
        bean.setReportParcelArea(area);
        bean.setProType2Id(proType2Id);
        bean.setRemarks(remarks);
        JSONObject param = new JSONObject();
        param.put("reportParcelBean", bean);
        call("submitReportParcel", RequestBody.create(JSONObject.toJSONString(param), OkHttpsUtils.JSON));
    }

    /** A parcel with one photo, submitted; returns the parcel id. */
    static int parcel(int tableFbId, double area, int proType2Id, String remarks) throws IOException {
        int id = firstPhoto(tableFbId, area, proType2Id, remarks, 31.3, 120.6, 90f, "东林村", Color.GREEN).getIntValue("tableReportParcelId");
        submit(id, area, proType2Id, remarks);
        return id;
    }

    /** Project and record in MyApplicaiton as ProjectActivity and the list screens leave them (staff admin). */
    static void handOver(StubServer server, MyApplicaiton app, int tableFbId) {
        app.setProject(JSON.parseObject(JSON.toJSONString(server.store().projectsForUser(1).get(0)), ProjectBean.class));
        app.setFbBean(fb(server, tableFbId));
    }

    static FbBean fb(StubServer server, int tableFbId) {
        return JSON.parseObject(JSON.toJSONString(server.store().fbBean(server.store().fb(tableFbId))), FbBean.class);
    }

    static ReportParcelBean parcelBean(StubServer server, int tableReportParcelId) {
        return JSON.parseObject(JSON.toJSONString(server.store().parcelBean(server.store().parcel(tableReportParcelId))), ReportParcelBean.class);
    }

    private static MultipartBody.Builder photoForm(double lat, double lng, float compass, String address, Color color) throws IOException {
        return new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "photo.jpg", RequestBody.create(jpeg(color), MediaType.parse("image/*")))
                .addFormDataPart("projectId", PROJECT)
                .addFormDataPart("lat", String.valueOf(lat))
                .addFormDataPart("lng", String.valueOf(lng))
                .addFormDataPart("compass", String.valueOf(compass))
                .addFormDataPart("address", address);
    }

    static JSONObject call(String action, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(API + action).post(body).build();
        try (Response response = OkHttpsUtils.getClient().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            assertTrue(answer.toJSONString(), answer.getBooleanValue("success"));
            return answer;
        }
    }
}
