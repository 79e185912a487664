/*
 * Reports an error text together with the device brand and SDK level as a JSON object. The object
 * is posted asynchronously to a fixed endpoint. A failed request is ignored, and a successful
 * response is only closed.
 */
package com.cynovel.hechabao.service;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ErrorService {
    public static void addErrorLog(String content) {
        String brand = android.os.Build.BRAND;//手机牌子
        String model = android.os.Build.MODEL;// 手机型号
        // Build.VERSION.SDK is the API level as a string.
        String version = Build.VERSION.SDK; // 版本号

        JSONObject obj = new JSONObject();
        obj.put("brand", brand);
        obj.put("version", version);
        obj.put("content", content);

        String url = "https://api.example/ragis_server_hechabao_v4_app/errorLog/add";
        String data = obj.toString();
        // enqueue returns at once, so callers never wait for the network and never learn the
        // outcome.
        OkHttpsUtils.post(url, data)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Closing the response releases its connection, since the body is never
                        // read.
                        response.close();
                    }
                });
    }
}
