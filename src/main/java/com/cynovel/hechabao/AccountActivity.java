/*
 * Asks the server for the logged-in farmer's pending subsidy-arrival question and lets the farmer
 * answer yes or no. onCreate reads the farmer from the application object, and
 * getFarmerFeedbackStatus then posts the saved credentials. Its OkHttp callback runs off the main
 * thread, so the parsed result is posted to the main looper before farmerFeedbackBean is set and
 * showFeedback rebuilds the screen. An answer is sent by farmerFeedBack, and on success the status
 * is fetched again so the next pending item, or the empty tip, replaces the answered one.
 */
package com.cynovel.hechabao;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.FarmerFeedbackBean;
import com.cynovel.hechabao.utils.MD5Utils;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 补贴到账确认页面：显示农户待确认的补贴到账问题，农户回答“是”或“否”。
 */
public class AccountActivity extends AppCompatActivity {
    private ImageButton btn_back = null;
    private LinearLayout ll_container = null;
    private TextView txt_tip = null;

    private MyApplicaiton myApplicaiton = null;
    private FarmerBean farmerBean = null;
    /**
     * This is the pending item on screen and is written only on the main thread. Null means there
     * is nothing to confirm, and showFeedback then shows txt_tip.
     */
    private FarmerFeedbackBean farmerFeedbackBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        initView();
        myApplicaiton = (MyApplicaiton) getApplication();
        if (myApplicaiton != null) {
            // farmerBean may stay null. getFarmerFeedbackStatus still sends its request, with an
            // empty parameter object.
            farmerBean = myApplicaiton.getFarmer();
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        getFarmerFeedbackStatus();
    }

    private void initView() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        txt_tip = (TextView) findViewById(R.id.txt_tip);
    }

    /**
     * 获取待确认的补贴到账信息
     */
    private void getFarmerFeedbackStatus() {
        JSONObject params = new JSONObject();
        // The credentials come from the application's saved name and password, not from
        // farmerBean, and the password is sent as its MD5 hex digest. When farmerBean is null no
        // fields are added.
        if (farmerBean != null) {
            params.put("userName", myApplicaiton.getName());
            params.put("password", MD5Utils.md5hex(myApplicaiton.getPassword()));
        }
        String url = "https://api.server.example/ragis_server_hechabao_v4_app/subsidy/getFarmerFeedbackStatus";
        // enqueue runs the callback on an OkHttp worker thread, which is why every UI change below
        // is posted to a main-looper Handler.
        OkHttpsUtils.post(url, params.toString()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AccountActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses, unparsable bodies and a null parse result all end silently,
                // leaving the screen as it was.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    JSONObject resultObj = null;
                    try {
                        resultObj = JSON.parseObject(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (resultObj == null) {
                        return;
                    }
                    FarmerFeedbackBean feedbackBean = null;
                    // success为false或没有data，说明没有待确认的信息
                    if (resultObj.containsKey("success") && resultObj.getBoolean("success")) {
                        JSONObject dataObj = resultObj.getJSONObject("data");
                        if (dataObj != null) {
                            feedbackBean = JSONObject.parseObject(dataObj.toJSONString(), FarmerFeedbackBean.class);
                        }
                    }
                    // The result is copied into a final local so the Runnable can capture it.
                    final FarmerFeedbackBean bean = feedbackBean;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            farmerFeedbackBean = bean;
                            showFeedback();
                        }
                    });
                }
            }
        });
    }

    /**
     * 显示待确认的补贴到账信息，没有时显示提示
     */
    private void showFeedback() {
        // Clearing first keeps at most one item view, so a re-query after an answer replaces the
        // item instead of stacking a second one.
        ll_container.removeAllViews();
        if (farmerFeedbackBean == null) {
            txt_tip.setVisibility(View.VISIBLE);
            return;
        }
        txt_tip.setVisibility(View.GONE);
        // The item is inflated with ll_container as parent so its layout params apply, but with
        // attachToRoot false, so it is added explicitly at the end.
        View itemView = LayoutInflater.from(AccountActivity.this).inflate(R.layout.item_account, ll_container, false);
        TextView txt_project_name = itemView.findViewById(R.id.txt_project_name);
        TextView txt_account = itemView.findViewById(R.id.txt_account);
        Button btn_true = itemView.findViewById(R.id.btn_true);
        Button btn_false = itemView.findViewById(R.id.btn_false);
        txt_project_name.setText(farmerFeedbackBean.getProjectName());
        txt_account.setText("补贴资金是否到账？");
        btn_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                farmerFeedBack("true");
            }
        });
        btn_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                farmerFeedBack("false");
            }
        });
        ll_container.addView(itemView);
    }

    /**
     * 提交补贴是否到账
     */
    private void farmerFeedBack(String vali) {
        // The request uses the bean shown when the button was pressed. Its parameters carry only
        // the project and farmer-row ids plus the string "true" or "false".
        JSONObject params = new JSONObject();
        params.put("projectId", farmerFeedbackBean.getProjectId());
        params.put("tableFarmerId", farmerFeedbackBean.getTableFarmerId());
        params.put("isGet", vali);

        String url = "https://api.server.example/ragis_server_hechabao_v4_app/subsidy/farmerFeedBack";
        OkHttpsUtils.post(url, params.toString()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(AccountActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    JSONObject resultObj = null;
                    try {
                        resultObj = JSON.parseObject(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (resultObj == null) {
                        return;
                    }
                    // The flag is evaluated on the worker thread, so the Runnable only needs a
                    // boolean.
                    final boolean success = resultObj.containsKey("success") && resultObj.getBoolean("success");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (success) {
                                Toast.makeText(AccountActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                // The status is re-queried rather than cleared locally, so the
                                // screen follows the server's state; for example, a second pending
                                // project appears next.
                                getFarmerFeedbackStatus();
                            } else {
                                Toast.makeText(AccountActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }
}
