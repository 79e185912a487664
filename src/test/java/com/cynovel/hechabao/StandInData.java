package com.cynovel.hechabao;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.FbBean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Beans for the screens taken from the stand-in's answers (as the calling screens get them), a
 * JPEG like the camera saves, and the result CameraTestActivity hands back.
 */
final class StandInData {
    static final String PROJECT_ID = "cr320500000000_2_2024";
    static final String API = "https://www.parcel-server.example/ragis_server_hechabao_v4_app/";

    private StandInData() {
    }

    /** POSTs JSON to the stand-in (through the setting) and answers the envelope. */
    static JSONObject post(String action, Object body) throws IOException {
        try (Response response = OkHttpsUtils.post(API + action, JSON.toJSONString(body)).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The project as project/listProjectApp answers it to farmer 张三. */
    static ProjectBean project() throws IOException {
        JSONObject req = new JSONObject();
        req.put("tableFarmerId", 1);
        JSONArray data = post("project/listProjectApp", req).getJSONArray("data");
        return JSON.parseObject(data.getJSONObject(0).toJSONString(), ProjectBean.class);
    }

    /** The Fb record as fb/listFbAndFc answers it. */
    static FbBean fb(int tableFbId) throws IOException {
        JSONObject req = new JSONObject();
        req.put("projectId", PROJECT_ID);
        req.put("tableFarmerId", 1);
        req.put("pageNum", 1);
        req.put("pageSize", 100);
        JSONArray list = post("fb/listFbAndFc", req).getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getInteger("tableFbId") == tableFbId) {
                return JSON.parseObject(list.getJSONObject(i).toJSONString(), FbBean.class);
            }
        }
        throw new AssertionError("no Fb " + tableFbId);
    }

    /** A parcel of the Fb with one photo, created through firstUploadPhoto; answered as listReportParcel has it. */
    static ReportParcelBean parcel(int tableFbId, Map<String, String> fields, File jpeg) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", jpeg.getName(), RequestBody.create(jpeg, MediaType.parse("image/*")))
                .addFormDataPart("projectId", PROJECT_ID)
                .addFormDataPart("tableFbId", String.valueOf(tableFbId));
        for (Map.Entry<String, String> e : fields.entrySet()) {
            body.addFormDataPart(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(API + "reportParcel/firstUploadPhoto").post(body.build()).build();
        Integer parcelId;
        try (Response response = OkHttpsUtils.getClient().newCall(request).execute()) {
            parcelId = JSON.parseObject(response.body().string()).getJSONObject("data").getInteger("tableReportParcelId");
        }
        JSONObject req = new JSONObject();
        req.put("projectId", PROJECT_ID);
        req.put("tableFbId", tableFbId);
        req.put("pageNum", 1);
        req.put("pageSize", 100);
        JSONArray list = post("reportParcel/listReportParcel", req).getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getInteger("tableReportParcelId").equals(parcelId)) {
                return JSON.parseObject(list.getJSONObject(i).toJSONString(), ReportParcelBean.class);
            }
        }
        throw new AssertionError("no parcel " + parcelId);
    }

    /** A 64x48 JPEG of one colour in dir. */
    static File jpeg(File dir, String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static File jpeg(File dir, String name) throws IOException {
        return jpeg(dir, name, Color.GREEN);
    }

    /** The extras CameraTestActivity returns with result 101. */
    static Intent cameraResult(File photo, double lat, double lng, String address) {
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
