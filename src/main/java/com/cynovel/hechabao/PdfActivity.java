/*
 * Shows a document for the selected farmer and project as a PDF inside a WebView and lets the
 * farmer sign it. onCreate takes the farmer, project and fb record from the application object,
 * then loadPdf posts projectId and tableFbId to a query endpoint. On success it turns data.path
 * into an image-server URL with .docx swapped for .pdf and hands it to a local asset viewer page.
 * The sign button opens SignActivity with request 301; the returned bytes go to saveSign, which
 * uploads them on the fb record and reports back through a Handler. Any fetch or parse failure
 * shows txt_tip instead.
 */
package com.cynovel.hechabao;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.FbBean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;
import com.cynovel.hechabao.utils.UuidUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class PdfActivity extends AppCompatActivity {

    private WebView webView = null;
    private ImageButton btn_back = null;
    private Button btn_cancel = null, btn_sign = null;

    private MyApplicaiton myApplicaiton = null;
    private SharedPreferences sharedPreferences = null;
    private FarmerBean farmerBean = null;
    private FbBean selectFb = null;
    private ProjectBean selectProject = null;
    private TextView txt_tip = null;
    private ProgressDialog progressDialog = null;
    private Handler mHandler = new Handler();
    /**
     * Message codes that saveSign's callbacks put in Message.what and its Handler switches on;
     * they are instance fields, not constants.
     */
    private int SUCCESS = 1;
    private int ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf);
        initView();
        // loadPdf and saveSign read selectProject and selectFb. In loadPdf, a null value falls
        // into its catch block and shows the tip.
        myApplicaiton = (MyApplicaiton) getApplication();
        if (myApplicaiton != null) {
            farmerBean = myApplicaiton.getFarmer();
            selectProject = myApplicaiton.getProject();
            selectFb = myApplicaiton.getFbBean();
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PdfActivity.this.finish();
            }
        });
        // Cancel and back both finish without setting a result, so the caller sees no 201.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PdfActivity.this.finish();
            }
        });
        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PdfActivity.this, SignActivity.class);
                // 301 is the request code onActivityResult matches to start the upload.
                PdfActivity.this.startActivityForResult(intent, 301);
            }
        });
        loadPdf();
    }

    private void initView() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_sign = (Button) findViewById(R.id.btn_submit);
        txt_tip = (TextView) findViewById(R.id.txt_tip);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null data, for example when SignActivity closes without returning a result, means
        // nothing is uploaded.
        if (requestCode == 301) {
            if (data != null) {
                System.out.println("签完字，保存");
                // The byte array stored under the key "bytes" is passed unchanged to saveSign.
                byte[] bis = data.getExtras().getByteArray("bytes");
                saveSign(bis);
            }
        }
    }

    private void saveSign(final byte[] bytes) {
        // A non-cancelable dialog blocks the screen until the Handler dismisses it on either
        // outcome.
        progressDialog = new ProgressDialog(PdfActivity.this);
        progressDialog.setTitle("签字");
        progressDialog.setMessage("签字保存中...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        @SuppressLint("HandlerLeak")
        Handler wcHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    // SUCCESS returns result code 201 with an empty bundle to the caller. ERROR
                    // toasts msg.obj, which is an empty string for network and parse failures, and
                    // finishes without a result.
                    if (msg.what == SUCCESS) {
                        progressDialog.dismiss();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        PdfActivity.this.setResult(201, intent);
                        PdfActivity.this.finish();
                    }
                    if (msg.what == ERROR) {
                        progressDialog.dismiss();
                        Toast.makeText(PdfActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                        PdfActivity.this.finish();
                    }
                }
            }
        };
        // The thread only builds and enqueues the request. enqueue is already asynchronous, so the
        // callbacks run on OkHttp's threads and reach the UI through wcHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One Message is shared by both callbacks; each path fills and sends it exactly
                // once and then returns.
                final Message msg = new Message();
                // Writes projectId and the signature bytes into the shared fb bean, then
                // serializes the whole bean with fastjson as the request body.
                selectFb.setProjectId(selectProject.getProjectId());
                selectFb.setSignfile(bytes);
                String content = JSON.toJSONString(selectFb);
                OkHttpsUtils.post("https://www.service-host.example/ragis_server_hechabao_v4_app/reportRecord/app/farmerSign", content).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        msg.what = ERROR;
                        msg.obj = "";
                        wcHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String body = response.body().string();
                        JSONObject json = null;
                        try {
                            json = JSON.parseObject(body);
                        } catch (Exception e) {
                            e.printStackTrace();
                            msg.what = ERROR;
                            msg.obj = "";
                            wcHandler.sendMessage(msg);
                            return;
                        }
                        // A missing success key gives ERROR with empty text, success true gives
                        // SUCCESS, and success false gives ERROR with the signing-failure text.
                        if (!json.containsKey("success")) {
                            msg.what = ERROR;
                            msg.obj = "";
                            wcHandler.sendMessage(msg);
                            return;
                        }
                        if (json.getBoolean("success")) {
                            msg.what = SUCCESS;
                            msg.obj = "success";
                            wcHandler.sendMessage(msg);
                            return;
                        } else {
                            msg.what = ERROR;
                            msg.obj = "农户签字失败";
                            wcHandler.sendMessage(msg);
                            return;
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches the stored document path for this project and fb record, then shows it through the
     * asset viewer, or shows txt_tip on any failure.
     */
    private void loadPdf() {
        try {
            JSONObject json = new JSONObject();
            json.put("projectId", selectProject.getProjectId());
            json.put("tableFbId", selectFb.getTableFbId());
            String content = json.toString();
            OkHttpsUtils.post("https://www.service-host.example/ragis_server_hechabao_v4_app/reportRecord/app/query", content).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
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
                    // The body is read on the callback thread and only the String is posted,
                    // because the UI must be updated on the main looper.
                    final String body = response.body().string();
                    System.out.println(body);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            final JSONObject json;
                            try {
                                json = JSON.parseObject(body);
                            } catch (Exception e) {
                                e.printStackTrace();
                                txt_tip.setVisibility(View.VISIBLE);
                                return;
                            }
                            // Every missing piece shows txt_tip and stops: no success key, success
                            // false, no data key, null data, or no path.
                            if (!json.containsKey("success")) {
                                txt_tip.setVisibility(View.VISIBLE);
                                return;
                            }
                            if (json.getBoolean("success")) {// 成功
                                if (!json.containsKey("data")) {
                                    txt_tip.setVisibility(View.VISIBLE);
                                    return;
                                }
                                JSONObject info = json.getJSONObject("data");
                                if (null == info) {
                                    txt_tip.setVisibility(View.VISIBLE);
                                    return;
                                }
                                if (!info.containsKey("path")) {
                                    txt_tip.setVisibility(View.VISIBLE);
                                    return;
                                }
                                String path = info.getString("path");
                                // The path is appended as-is, then every ".docx" becomes ".pdf".
                                // For example, path "/r/a.docx" becomes
                                // ".../ragis_hechabao_v3/r/a.pdf".
                                String url = "https://www.service-host.example/ImageServer/ragis_hechabao_v3" + path;
                                url = url.replace(".docx", ".pdf");
                                // The WebView is looked up and configured only once a document
                                // path is known. JavaScript and file access are turned on for the
                                // local asset viewer page.
                                webView = (WebView) PdfActivity.this.findViewById(R.id.view_web);
                                WebSettings webSettings = webView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setAllowFileAccess(true);
                                webSettings.setAllowFileAccessFromFileURLs(true);
                                webSettings.setAllowUniversalAccessFromFileURLs(true);
                                webSettings.setSavePassword(false);
                                webSettings.setUseWideViewPort(true);
                                webSettings.setSupportZoom(true);//支持缩放
                                webSettings.setBuiltInZoomControls(true);
                                webSettings.setDisplayZoomControls(false);
                                webView.setWebChromeClient(new WebChromeClient());
                                webView.loadUrl("file:///android_asset/index.html?" + url + "?" + UuidUtils.getUUID());
                            } else {
                                txt_tip.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // Catches synchronous failures while building the request, such as a null
            // selectProject or selectFb, and shows the tip.
            e.printStackTrace();
            txt_tip.setVisibility(View.VISIBLE);
        }
    }

}
