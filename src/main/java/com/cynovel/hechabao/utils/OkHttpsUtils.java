/*
 * Builds one shared OkHttp client with a single interceptor and offers a helper that turns a JSON
 * string into a POST call on that client. On each outgoing request the interceptor reads the
 * hechabao.server system property. When it is set and non-empty, the request's scheme, host and
 * port are replaced with the property's, while the path and query stay as they were. Because the
 * property is read per request, setting it at runtime redirects later calls without rebuilding the
 * client.
 */
package com.cynovel.hechabao.utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：所有请求共用一个 OkHttpClient。
 * 设置了系统属性 hechabao.server（例如 http://127.0.0.1:45678）时，每个请求的 scheme、host、port
 * 都改成它；未设置时按代码里的地址请求。
 */
public class OkHttpsUtils {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    String server = System.getProperty("hechabao.server");
                    if (server != null && !server.isEmpty()) {
                        HttpUrl serverUrl = HttpUrl.parse(server);
                        HttpUrl url = request.url().newBuilder()
                                .scheme(serverUrl.scheme())
                                .host(serverUrl.host())
                                .port(serverUrl.port())
                                .build();
                        // Request objects are immutable, so the redirected URL needs a rebuilt
                        // request; only that copy is passed on.
                        request = request.newBuilder().url(url).build();
                    }
                    return chain.proceed(request);
                }
            })
            .build();

    public static OkHttpClient getClient() {
        return client;
    }

    // POST 提交 JSON
    public static Call post(String url, String json) {
        // The body is encoded as UTF-8, as the JSON media type's charset says.
        RequestBody body = RequestBody.create(json, JSON);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // The Call is returned without being executed, so the caller decides whether to enqueue it
        // or run it synchronously.
        return client.newCall(request);
    }
}
