/*
 * Shows a report document for the project and table selection held in the shared application
 * object. On creation the screen reads those two selections and then calls loadPdf. loadPdf posts
 * their ids to the report query service and moves the response handling onto the main thread. It
 * then either loads a page bundled in the app assets with the document's address, or shows the tip
 * text. The tip text is shown on every failure path: network error, HTTP error status,
 * unsuccessful reply, missing data or an empty path.
 */
package com.cynovel.hechabao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.FbBean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;
import com.cynovel.hechabao.utils.UuidUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class PdfViewActivity extends AppCompatActivity {

    private ImageButton btn_back = null;
    private WebView webView = null;
    private String url = "";
    private MyApplicaiton myApplicaiton = null;
    /**
     * Both selections are copied from the application in onCreate and read only by loadPdf; they
     * stay null if the application object is null.
     */
    private ProjectBean selectProject = null;
    private FbBean selectFb = null;
    private TextView txt_tip = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        initView();
        myApplicaiton = (MyApplicaiton) getApplication();

        if (myApplicaiton != null) {
            selectProject = myApplicaiton.getProject();

            selectFb = myApplicaiton.getFbBean();
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs after the views and the back button are set up, so the failure paths can already
        // show txt_tip.
        loadPdf();
    }

    private void initView() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        webView = (WebView) findViewById(R.id.view_web);
        txt_tip = (TextView) findViewById(R.id.txt_tip);
    }

    /**
     * Builds a JSON body with projectId and tableFbId and sends it asynchronously. The result
     * arrives later through the OkHttp callback, never through a return value.
     */
    private void loadPdf() {
        try {


            com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
            // If either selection is null, this call throws; the catch at the end then prints the
            // error and shows the tip instead of sending a request.
            object.put("projectId", selectProject.getProjectId());
            object.put("tableFbId", selectFb.getTableFbId());

            String baseUrl = "https://www.data-service.example/ragis_server_hechabao_v4_app/reportRecord/app/query";
            // enqueue returns at once, and OkHttp runs both callbacks on its own worker thread,
            // not the main thread.
            OkHttpsUtils.post(baseUrl, object.toString())
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            // views may only be touched on the main thread
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    txt_tip.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                // The body is read here on the worker thread, and only the
                                // resulting string is handed to the main-thread runnable, where
                                // the views are changed.
                                String body = response.body().string();
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Parsing happens on the main thread. The reply must carry
                                        // success true and a data object with a non-empty path
                                        // before anything is loaded.
                                        JSONObject object = JSON.parseObject(body);
                                        if (object.getBoolean("success")) {
                                            com.alibaba.fastjson.JSONObject jsonObject = object.getJSONObject("data");
                                            if(jsonObject!=null)
                                            {
                                                String path = jsonObject.getString("path");

                                                if(path==null || path.isEmpty())
                                                {
                                                    txt_tip.setVisibility(View.VISIBLE);
                                                }
                                                else
                                                {
                                                    // Example: a path of /r/a.docx becomes the image
                                                    // server prefix plus /r/a.pdf. That address goes
                                                    // into the query of the bundled index.html, followed
                                                    // by another '?' and the value from
                                                    // UuidUtils.getUUID.
                                                    String pdfUrl= "https://www.data-service.example/ImageServer/ragis_hechabao_v3" + path;
                                                    pdfUrl=pdfUrl.replace(".docx",".pdf");


                                                    // Looks up the same view id that initView already
                                                    // stored, so the field ends up pointing at the same
                                                    // WebView.
                                                    webView = (WebView) findViewById(R.id.view_web);
                                                    // 设置WebView的设置
                                                    WebSettings webSettings = webView.getSettings();

                                                    // 启用JavaScript
                                                    webSettings.setJavaScriptEnabled(true);

                                                    // 启用文件访问支持
                                                    webSettings.setAllowFileAccess(true);
                                                    // These two settings let scripts in a file-scheme
                                                    // page, such as the asset page loaded below, read
                                                    // other file URLs and content from any origin.
                                                    webSettings.setAllowFileAccessFromFileURLs(true);
                                                    webSettings.setAllowUniversalAccessFromFileURLs(true);

                                                    // 取消密码保存提示
                                                    webSettings.setSavePassword(false);

                                                    // Makes the page lay out against its viewport meta
                                                    // tag or a wide default width, rather than the
                                                    // screen width.
                                                    webSettings.setUseWideViewPort(true);

                                                    // 支持缩放
                                                    webSettings.setSupportZoom(true);
                                                    // Pinch zooming is enabled, while the on-screen zoom
                                                    // buttons are hidden by the next line.
                                                    webSettings.setBuiltInZoomControls(true);
                                                    webSettings.setDisplayZoomControls(false);

                                                    // 设置WebChromeClient
                                                    webView.setWebChromeClient(new WebChromeClient());

                                                    // 加载渲染PDF的HTML页面
                                                    webView.loadUrl("file:///" + "android_asset/index.html?" + pdfUrl+"?"+UuidUtils.getUUID());
                                                }

                                            }
                                            else
                                            {
                                                txt_tip.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            txt_tip.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            } else {
                                // an error status: the body is not read; shown as a failure
                                response.close();
                                // An error status is routed through the same onFailure path, so it
                                // prints the trace and posts the tip to the main thread like a
                                // network error.
                                onFailure(call, new IOException("HTTP " + response.code()));
                            }
                        }
                    });


        } catch (Exception e) {
            // This catch is reached synchronously on the main thread, for example from a null
            // selection, so touching txt_tip directly here is allowed.
            e.printStackTrace();
            txt_tip.setVisibility(View.VISIBLE);
        }
    }
}
