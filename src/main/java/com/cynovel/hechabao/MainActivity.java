/*
 * Home screen for a subsidy app: it loads the signed-in user's projects and farm-guidance notices,
 * and runs the farmer's subsidy-information confirmation and payment-feedback flows. Requests are
 * posted as JSON through OkHttpsUtils. Each callback checks the "success" flag, then posts UI work
 * to the main looper, because OkHttp callbacks do not run on the UI thread. Tapping a project with
 * a farmer leads to getFarmerBankCardInfo, then showFarmerData or showFarmerUpdate, then
 * checkFarmer, updateFarmer and finally showSuccess or showFalse. Separately,
 * getFarmerFeedbackStatus opens showAccount, whose answer goes to farmerFeedBack, which then polls
 * the status again. The dialog, tipText, selectProject, farmerSubsidyBean and farmerFeedbackBean
 * fields carry state between these steps, and the application object holds the shared farmer,
 * project and subsidy beans.
 */
package com.cynovel.hechabao;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.adapter.AgGuidanceAdapter;
import com.cynovel.hechabao.adapter.ProjectMyAdapter;
import com.cynovel.hechabao.bean.AgGuidanceBean;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.FarmerFeedbackBean;
import com.cynovel.hechabao.bean.FarmerSubsidyBean;
import com.cynovel.hechabao.bean.ProjectBean;
import com.cynovel.hechabao.bean.UserBean;
import com.cynovel.hechabao.utils.MD5Utils;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;
import com.cynovel.hechabao.utils.ProgressDialogManager;
import com.cynovel.hechabao.utils.RSAEncryptionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainActivity extends BaseActivity {

    /**
     * Log tag used by the debug log calls in onCreate.
     */
    private static String Tag = "MainActivity";
    /**
     * Holds whichever dialog was shown last; every show method overwrites it, and the button
     * listeners dismiss whatever it points to when they run.
     */
    private Dialog dialog = null;
    private RadioButton rbtn_my = null, rbtn_main = null;
    private RecyclerView gv_project_container = null;
    /**
     * Field list; listProject builds its adapter from a local list of the same name rather than
     * from this one.
     */
    private List<ProjectBean> projectBeanList = new ArrayList<>();
    /**
     * Project chosen in the project list; getFarmerBankCardInfo and both submit handlers read its
     * id and farmer, so it must be set by a project tap first.
     */
    private ProjectBean selectProject = null;
    private MyApplicaiton myApplicaiton = null;
    private UserBean userBean = null;
    private FarmerBean farmerBean = null;
    private ProjectMyAdapter projectMyAdapter = null;
    private AgGuidanceAdapter agGuidanceAdapter = null;
    private ListView listView = null;
    private AgGuidanceBean selectAgGuidance = null;
    private LinearLayout ll_ag_guidance_more = null;
    private RelativeLayout rl_info = null;
    private TextView txt_tip = null;
    /**
     * Guidance items shown in listView; the adapter keeps this same instance, so listAgGuidance
     * refills it in place instead of replacing it.
     */
    private List<AgGuidanceBean> list = new ArrayList<>();
    private ImageView img_account;
    private LinearLayout ll_nongji;
    private ProgressDialogManager progressDialogManager;

    /**
     * Encrypts and decrypts the bank card number; decryption expects Base64-decoded ciphertext,
     * and encryption output is stored back on the bean as a string.
     */
    private RSAEncryptionUtil rsaUtil;
    /**
     * Bean built from the dialog fields on submit and passed to checkFarmer; it also replaces the
     * application's copy.
     */
    private FarmerSubsidyBean farmerSubsidyBean;
    /**
     * Filled by getFarmerFeedbackStatus; showAccount and farmerFeedBack read it, so they depend on
     * that call having succeeded first.
     */
    private FarmerFeedbackBean farmerFeedbackBean;
    /**
     * Error count for the showFarmerData submit handler, reset to 0 on each click;
     * showFarmerUpdate uses its own local counter instead.
     */
    private Integer number = 0;
    /**
     * Message shown by showFalse; it defaults to a bank-card-number and name mismatch notice, and
     * checkFarmer overwrites it with the server message when one is returned, and the new text
     * then persists for later showFalse calls.
     */
    private String tipText = "您的银行卡号与姓名不一致，请修改。";
    private Integer accountNum = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 使用标准的System.out输出到ADB控制台
        System.out.println("MainActivity：初始化");

        // 使用Android的Log输出到ADB控制台
        Log.d(Tag, "Debug log");
        Log.i(Tag, "Info log");
        Log.w(Tag, "Warning log");
        Log.e(Tag, "Error log");
        // Views must be bound before the application state is read below, because the userBean
        // branch hides rl_info.
        initView();
        // The application object is the store shared between activities for the logged-in user or
        // farmer, the selected project and the subsidy and feedback beans.
        myApplicaiton = (MyApplicaiton) getApplication();
        progressDialogManager = new ProgressDialogManager(this);

        try {
            // RSAEncryptionUtil's constructor can throw; the exception is only printed, so the
            // activity still starts.
            rsaUtil = new RSAEncryptionUtil();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A user account and a farmer account are told apart by which bean is non-null;
        // listProject sends different ids for each.
        if (myApplicaiton != null) {
            userBean = myApplicaiton.getUser_2();
            farmerBean = myApplicaiton.getFarmer();
            farmerSubsidyBean = myApplicaiton.getFarmerSubsidy();

            if (userBean != null) {
                rl_info.setVisibility(View.GONE);
            }
            // Projects load for either account type; guidance and payment feedback below are
            // requested only for a farmer.
            listProject();

            if (farmerBean != null) {
                listAgGuidance();
                getFarmerFeedbackStatus();
            }
        }
        // The "my" tab starts MyActivity and finishes this activity, so pressing back from there
        // does not come back to this home screen.
        rbtn_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, MyActivity.class);
                startActivity(intent);
                finish();
            }
        });
        ll_ag_guidance_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, AgGuidanceListActivity.class);
                startActivity(intent);
            }
        });
        img_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, AccountActivity.class);
                startActivity(intent);
            }
        });
        // This entry opens GuidanceActivity, separate from the guidance list opened by
        // ll_ag_guidance_more.
        ll_nongji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, GuidanceActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Sends the farmer's answer to the payment question from showAccount: vali is the string
     * "true" or "false", and the project and farmer ids come from farmerFeedbackBean.
     */
    private void farmerFeedBack(String vali) {
        JSONObject params = new JSONObject();
        params.put("projectId", farmerFeedbackBean.getProjectId());
        params.put("tableFarmerId", farmerFeedbackBean.getTableFarmerId());
        params.put("isGet", vali);

        String url = "https://api.server.example/ragis_server_hechabao_v4_app/subsidy/farmerFeedBack";
        // Failures and error responses are dropped without any message; only a parsed body with
        // success true has an effect.
        OkHttpsUtils.post(url, params.toString()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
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
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        // Asks the server for the next pending feedback item; if it returns data,
                        // showAccount opens again for that item.
                        getFarmerFeedbackStatus();
                    }
                }
            }
        });
    }
    /**
     * Fetches the selected project's subsidy record for its farmer; the only caller, the project
     * tap, invokes it only after checking that selectProject has a farmer.
     */
    private void getFarmerBankCardInfo() {
        JSONObject params = new JSONObject();
        params.put("projectId", selectProject.getProjectId());
        params.put("tableFarmerId", selectProject.getFarmer().getTableFarmerId());

        String url = "https://api.server.example/ragis_server_hechabao_v4_app/subsidy/getFarmerBankCardInfo";
        OkHttpsUtils.post(url, params.toString()).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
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
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        if (!resultObj.containsKey("data")) {
                            // 没有data信息
                            return;
                        }
                        JSONObject dataObj = resultObj.getJSONObject("data");
                        if (dataObj == null) {
                            // 没有data信息
                            return;
                        }
                        // The parsed bean is used inside the posted runnable below, so it is
                        // stored in the application only on the main thread.
                        FarmerSubsidyBean  farmerSubsidy = JSONObject.parseObject(dataObj.toJSONString(), FarmerSubsidyBean.class);

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Stored before showFarmerData runs because that dialog reads
                                // every value from the application, not from this local bean.
                                myApplicaiton.setFarmerSubsidy(farmerSubsidy);
                                // Only a check status of exactly 2 with a farmer present opens the
                                // confirmation dialog; a null status, any other status, or no
                                // farmer goes to ReportActivity. For example, status 3 skips the
                                // dialog.
                                if (farmerSubsidy.getFarmercheckstatus()==null || farmerSubsidy.getFarmercheckstatus() != 2 || selectProject.getFarmer()==null){
                                    Intent intent = new Intent();
                                    intent.setClass(MainActivity.this, ReportActivity.class);
                                    startActivity(intent);
                                }else if(farmerSubsidy.getFarmercheckstatus() == 2){
                                    // 弹框确认信息
                                    showFarmerData();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // Network failures, unlike the silent ignores elsewhere, show a retry toast on the
                // main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mToast("网络异常，请稍后重试");
                    }
                });
            }
        });
    }
    /**
     * Asks whether the logged-in farmer has a payment to confirm, identifying them by the stored
     * login name and the MD5 hex of the stored password.
     */
    private void getFarmerFeedbackStatus() {
        JSONObject params = new JSONObject();
        // Without a farmerBean, the request body is an empty JSON object.
        if (farmerBean != null) {
            params.put("userName", myApplicaiton.getName());
            params.put("password", MD5Utils.md5hex(myApplicaiton.getPassword()));
        }
        String url = "https://api.server.example/ragis_server_hechabao_v4_app/subsidy/getFarmerFeedbackStatus";
        OkHttpsUtils.post(url, params.toString()).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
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
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        if (!resultObj.containsKey("data")) {
                            return;
                        }
                        JSONObject dataObj = resultObj.getJSONObject("data");
                        // The field is assigned on the network thread and then read by showAccount
                        // and farmerFeedBack on the main thread.
                        farmerFeedbackBean = JSONObject.parseObject(dataObj.toJSONString(), FarmerFeedbackBean.class);
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A successful response with data always leads to the payment
                                // question dialog.
                                myApplicaiton.setFarmerFeedback(farmerFeedbackBean);
                                showAccount();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
            }
        });
    }

    /**
     * Sends the entered name, id number, encrypted card number, farmer type, bank name and phone
     * to the bank-card check. On success the same bean is saved with updateFarmer; on any kind of
     * failure the progress dialog closes and showFalse opens.
     */
    private void checkFarmer(FarmerSubsidyBean farmerSubsidyBean) {
        JSONObject params = new JSONObject();
        params.put("name", farmerSubsidyBean.getName());
        params.put("idcard", farmerSubsidyBean.getIdcard());
        // This is the RSA-encrypted, Base64 string that the submit handlers put on the bean, not
        // the plain card number.
        params.put("acct_no", farmerSubsidyBean.getBankCardNumber());
        params.put("farmerType", farmerSubsidyBean.getFarmerType());
        params.put("bankName", farmerSubsidyBean.getBankName());
        params.put("telephone", farmerSubsidyBean.getTelephone());

        String url = "https://api.server.example/ragis_server_hechabao_v4_app/vaild/bankcard";
        OkHttpsUtils.post(url, params.toString()).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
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
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        try {
                            // updateFarmer is enqueued from this callback thread; the progress
                            // dialog stays up until updateFarmer's own callback closes it.
                            updateFarmer(farmerSubsidyBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 核验失败
                        if (!resultObj.containsKey("data")) {
                            // A failure without a data key keeps the current tipText, so showFalse
                            // shows either the default text or the last server message.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialogManager.dismissProgressDialog();
                                    showFalse();
                                }
                            });
                            return;
                        }

                        // A non-empty server message replaces tipText; an empty or missing one
                        // keeps the previous text.
                        String message = (String) resultObj.get("message");
                        if (message != null && !message.isEmpty()) {
                            tipText = (String) resultObj.get("message");
                        }
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialogManager.dismissProgressDialog();
                                showFalse();
                            }
                        });
                    }
                } else {
                    // A non-2xx response is handled the same way as a failed check.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialogManager.dismissProgressDialog();
                            showFalse();
                        }
                    });
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialogManager.dismissProgressDialog();
                        showFalse();
                    }
                });
            }
        });
    }

    /**
     * Read-only confirmation dialog filled from the application's farmer, project and subsidy
     * beans. Submit validates the shown values and, when all pass, starts checkFarmer; the update
     * button opens the editable showFarmerUpdate form instead.
     */
    public void showFarmerData() {
        View indexView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_farmer_data, null);
        TextView txt_tip = indexView.findViewById(R.id.txt_tip);
        TextView txt_name = indexView.findViewById(R.id.txt_name);
        LinearLayout txt_name_validate = indexView.findViewById(R.id.txt_name_validate);
        TextView txt_idcard = indexView.findViewById(R.id.txt_idcard);
        LinearLayout txt_idcard_validate = indexView.findViewById(R.id.txt_idcard_validate);
        TextView txt_phone = indexView.findViewById(R.id.txt_phone);
        LinearLayout txt_phone_validate = indexView.findViewById(R.id.txt_phone_validate);
        TextView txt_account = indexView.findViewById(R.id.txt_account);
        LinearLayout txt_account_validate = indexView.findViewById(R.id.txt_account_validate);
        TextView txt_bank = indexView.findViewById(R.id.txt_bank);
        LinearLayout txt_bank_validate = indexView.findViewById(R.id.txt_bank_validate);

        // The greeting combines the farmer's name with the project deadline turned into year,
        // month and day text.
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        spannableStr.append("尊敬的");
        spannableStr.append(myApplicaiton.getFarmer().getName());
        spannableStr.append("，请您在");
        String deadline=myApplicaiton.getProject().getProjectConfigBean().getDeadline();
        // The deadline is split at its first and last dash, so text of the form a-b-c gives year
        // a, month b and day c.
        int dashIndex = deadline.indexOf('-');
        int lastDashIndex = deadline.lastIndexOf('-');

        // Extract parts of the date string
        String year = deadline.substring(0, dashIndex);
        String month = deadline.substring(dashIndex + 1, lastDashIndex);
        String day = deadline.substring(lastDashIndex + 1,deadline.length());
        spannableStr.append(year+"年"+month+"月"+day+"号");
        spannableStr.append("前确认您的如下信息，以免影响补贴资金的发放。");
        txt_tip.setText(spannableStr);

        txt_name.setText(myApplicaiton.getFarmerSubsidy().getName());
        txt_idcard.setText(myApplicaiton.getFarmerSubsidy().getIdcard());
        txt_phone.setText(myApplicaiton.getFarmerSubsidy().getTelephone());
        // The card number is kept encrypted; it is Base64-decoded and RSA-decrypted only for
        // display, and a failure leaves the account field empty.
        if (myApplicaiton.getFarmerSubsidy().getBankCardNumber() != null && myApplicaiton.getFarmerSubsidy().getBankCardNumber() != "" && !myApplicaiton.getFarmerSubsidy().getBankCardNumber().isEmpty()) {
            // 将 Base64 编码的加密数据解码为字节数组
            byte[] encryptedData = Base64.decode(myApplicaiton.getFarmerSubsidy().getBankCardNumber(), Base64.DEFAULT);
            try {
                String decryptedData = rsaUtil.decrypt(encryptedData);
                txt_account.setText(decryptedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        txt_bank.setText(myApplicaiton.getFarmerSubsidy().getBankName());
        // show() must come before the window attributes are changed below, because the window is
        // set up by showing the dialog.
        dialog = new AlertDialog.Builder(MainActivity.this)
                .setView(indexView)
                .show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Not cancelable, so this dialog closes only through its buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 点下修改按钮
        Button btn_update = indexView.findViewById(R.id.btn_update);
        // 点下提交按钮
        Button btn_submit = indexView.findViewById(R.id.btn_submit);
        Button btn_cancel = indexView.findViewById(R.id.btn_cancel);
        // Mobile form: 11 digits starting with 1 then 3 to 9, for example 13900000000.
        String regex0 = "^1[3-9]\\d{9}$"; // regex for 11 digit mobile number
        Pattern pattern0 = Pattern.compile(regex0);
        Matcher matcher0 = pattern0.matcher(myApplicaiton.getFarmerSubsidy().getTelephone());


        // Landline with area code: 3 digits, optional dash and 8 digits, or 4 digits, optional
        // dash and 7 digits, for example 010-12345678 or 0755-1234567; matches() makes either
        // branch cover the whole text.
        String regex = "^\\d{3}-?\\d{8}|\\d{4}-?\\d{7}$"; // regex for landline number with area code
        Pattern pattern = Pattern.compile(regex);
        // All three matchers are built once from the stored telephone, which is also the value the
        // read-only phone field shows.
        Matcher matcher = pattern.matcher(myApplicaiton.getFarmerSubsidy().getTelephone());

        // 7-8位数字的座机号码
        String regex2 = "^\\d{7,8}$";
        // Local number without area code: exactly 7 or 8 digits.
        Pattern pattern2 = Pattern.compile(regex2);
        Matcher matcher2 = pattern2.matcher(myApplicaiton.getFarmerSubsidy().getTelephone());

        // 点下取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Closes this dialog first, so only the update form is showing while dialog is reassigned.
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭核验确认弹窗
                dialog.dismiss();
                // 跳转修改页面核验
                showFarmerUpdate();
            }
        });
        // 点击提交时逐项核验信息
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is reset on each click, so the warnings reflect only the current
                // check.
                number = 0;
                if (myApplicaiton.getFarmerSubsidy().getBankCardNumber() != null && myApplicaiton.getFarmerSubsidy().getBankCardNumber() != "" && !myApplicaiton.getFarmerSubsidy().getBankCardNumber().isEmpty()) {
                    // 将 Base64 编码的加密数据解码为字节数组
                    byte[] encryptedData = Base64.decode(myApplicaiton.getFarmerSubsidy().getBankCardNumber(), Base64.DEFAULT);
                    try {
                        String decryptedData = rsaUtil.decrypt(encryptedData);
                        txt_account.setText(decryptedData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // 逐个验证基本信息是否有误
                if(txt_name.getText().toString().trim() != null && txt_name.getText().toString().trim() != "" && !txt_name.getText().toString().trim().isEmpty()){

                    // Each field shows its warning row when empty and hides it when valid, so a
                    // second submit clears warnings that no longer apply.
                    txt_name_validate.setVisibility(View.GONE);
                } else {
                    txt_name_validate.setVisibility(View.VISIBLE);
                    number++;
                }
                // 逐个验证基本信息是否有误
                if(txt_idcard.getText().toString().trim() != null &&txt_idcard.getText().toString().trim() != "" && !txt_idcard.getText().toString().trim().isEmpty()){
                    // 不为空的情况下要验证身份证或者统一社会信用代码
                    if(!validateCreditCode(txt_idcard.getText().toString().trim())) {
                        // 不合法验证信息信息有误
                        txt_idcard_validate.setVisibility(View.VISIBLE);
                        // The id field accepts either a resident id number or a unified social
                        // credit code, checked by validateCreditCode.
                        number++;
                    } else {
                        // 如果合法
                        txt_idcard_validate.setVisibility(View.GONE);
                    }
                } else {
                    txt_idcard_validate.setVisibility(View.VISIBLE);
                    number++;
                }

                // The phone is accepted if any one of the three patterns matches, for example an
                // 8-digit local number with no area code.
                if(txt_phone.getText().toString().trim() != null && txt_phone.getText().toString().trim() != "" && !txt_phone.getText().toString().trim().isEmpty()){
                    // 不为空的情况下要验证手机号码或者座机
                    if(!matcher0.matches() && !matcher.matches() && !matcher2.matches()) {
                        // 不合法验证信息信息有误
                        txt_phone_validate.setVisibility(View.VISIBLE);
                        number++;
                    } else {
                        // 如果合法
                        txt_phone_validate.setVisibility(View.GONE);
                    }
                } else {
                    txt_phone_validate.setVisibility(View.VISIBLE);
                    number++;
                }
                if (txt_account.getText().toString().trim() != null &&txt_account.getText().toString().trim() != "" && !txt_account.getText().toString().trim().isEmpty()) {
                    txt_account_validate.setVisibility(View.GONE);
                }else {
                    txt_account_validate.setVisibility(View.VISIBLE);
                    number++;
                }

                if(txt_bank.getText().toString().trim() != null &&txt_bank.getText().toString().trim() != "" && !txt_bank.getText().toString().trim().isEmpty()) {
                    txt_bank_validate.setVisibility(View.GONE);
                }else {
                    txt_bank_validate.setVisibility(View.VISIBLE);
                    number++;
                }
                // 给到当前的农户信息
                farmerSubsidyBean = new FarmerSubsidyBean();
                // The rebuilt bean is marked with check status 3 and replaces the application's
                // subsidy bean before the error count is checked, so even a failed validation
                // updates the stored values.
                farmerSubsidyBean.setFarmercheckstatus(3);
                farmerSubsidyBean.setIdcard(txt_idcard.getText().toString().trim());
                try {
                    // The visible plain card number is RSA-encrypted again before being stored on
                    // the bean.
                    String encryptedData = rsaUtil.encrypt(txt_account.getText().toString().trim().getBytes());
                    farmerSubsidyBean.setBankCardNumber(encryptedData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                farmerSubsidyBean.setTelephone(txt_phone.getText().toString().trim());
                farmerSubsidyBean.setIdcard(txt_idcard.getText().toString().trim());
                farmerSubsidyBean.setBankName(txt_bank.getText().toString().trim());
                farmerSubsidyBean.setName(txt_name.getText().toString().trim());
                farmerSubsidyBean.setProjectId(selectProject.getProjectId());
                farmerSubsidyBean.setTableFarmerId(selectProject.getFarmer().getTableFarmerId());
                // The farmer type is not shown in the dialog, so it is copied from the previous
                // subsidy bean.
                farmerSubsidyBean.setFarmerType(myApplicaiton.getFarmerSubsidy().getFarmerType());
                myApplicaiton.setFarmerSubsidy(farmerSubsidyBean);

                // 所有信息无误时提交核验
                if(number == 0) {
                    // Submission happens only when all five fields passed. The progress dialog is
                    // shown after enqueueing, which still works because every dismissal is posted
                    // to the main looper and cannot run before this handler returns.
                    dialog.dismiss();
                    checkFarmer(farmerSubsidyBean);
                    progressDialogManager.showProgressDialog();
                }

            }
        });

    }

    /**
     * Check characters indexed by the weighted sum modulo 11, used by validateIDCard.
     */
    private static final String[] CHECK_CODE = {
            "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"
    };

    /**
     * Per-position weights for the first 17 digits of an id number.
     */
    private static final int[] WEIGHTS = {
            7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2
    };

    /**
     * Checks an 18-character id number whose last character is a digit or X. For example,
     * seventeen 1s give a weighted sum of 100; 100 modulo 11 is 1, and CHECK_CODE[1] is "0", so
     * 111111111111111110 passes.
     */
    public static boolean validateIDCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || !idCard.matches("^\\d{17}(\\d|X|x)$")){
            return false;
        }
        // 加权求和
        int sum = 0;
        // The format check above guarantees these 17 characters are digits, so getNumericValue
        // returns 0 to 9.
        for (int i = 0; i < 17; i++) {
            sum += Character.getNumericValue(idCard.charAt(i)) * WEIGHTS[i];
        }
        // 除11取模，得到校验码下标
        int remainder = sum % 11;
        if (remainder < 0) {
            remainder += 11;
        }
        // 获取我们计算的正确校验码，和身份证的校验码做比对
        char expectedCheckCode = CHECK_CODE[remainder].charAt(0);
        // 返回 身份证的校验码和我们计算的正确校验码 是否相等
        return Character.toUpperCase(idCard.charAt(17)) == expectedCheckCode;
    }
    /**
     * Format check used for the id field: any 18 uppercase letters or digits in the credit-code
     * layout pass, and so does an id-number layout. It checks character classes and positions only
     * and does not call validateIDCard.
     */
    public static boolean validateCreditCode(String creditCode) {
        // 基本格式检查
        if (!creditCode.matches("^[0-9A-Z]{18}$")) {
            // Lowercase letters fail here, so an id number ending in lowercase x is rejected even
            // though validateIDCard accepts it.
            return false;
        }

        // 检查第一段（登记管理部门代码）和第二段（机构类别代码）
        if (!creditCode.matches("^[0-9A-HJ-NPQRTUWXY]{2}\\d{6}[0-9A-HJ-NPQRTUWXY]{10}$")) {
            // 检查18位身份证号码格式
            if (!creditCode.matches("^\\d{17}[\\dX]$")) {
                // Rejected only when the text fits neither the credit-code layout (two code
                // characters, six digits, ten code characters) nor 17 digits followed by a digit
                // or X.
                return false;
            }
        }

        return true;
    }
    /**
     * Failure dialog showing tipText; its submit button reopens the editable form so the farmer
     * can correct the data and retry.
     */
    public void showFalse() {
        View indexView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_check_false, null);
        TextView txt_tip = indexView.findViewById(R.id.txt_tip);
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        spannableStr.append(tipText);
        txt_tip.setText(spannableStr);
        dialog = new AlertDialog.Builder(MainActivity.this)
                .setView(indexView)
                .show();
        //宽度高度设定,设置高度为屏幕高度一半
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Half the screen height, for example 1920 pixels gives 960.
        params.height = dm.heightPixels * 1 / 2;
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 点下取消按钮
        Button btn_cancel = indexView.findViewById(R.id.btn_cancel);
        // 点下提交按钮
        Button btn_submit = indexView.findViewById(R.id.btn_submit);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showFarmerUpdate();
            }
        });
    }
    //核验失败处理信息
    public void showFarmerUpdate() {
        // Editable version of the confirmation form: the id, phone, account and bank fields are
        // EditTexts. Submit validates the typed values and, when all pass, starts checkFarmer.
        View indexView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_farmer_update, null);
        TextView txt_tip = indexView.findViewById(R.id.txt_tip);
        TextView txt_name = indexView.findViewById(R.id.txt_name);
        LinearLayout txt_name_validate = indexView.findViewById(R.id.txt_name_validate);
        EditText txt_idcard = indexView.findViewById(R.id.txt_idcard);
        LinearLayout txt_idcard_validate = indexView.findViewById(R.id.txt_idcard_validate);
        EditText txt_phone = indexView.findViewById(R.id.txt_phone);
        LinearLayout txt_phone_validate = indexView.findViewById(R.id.txt_phone_validate);
        EditText txt_account = indexView.findViewById(R.id.txt_account);
        LinearLayout txt_account_validate = indexView.findViewById(R.id.txt_account_validate);
        EditText txt_bank = indexView.findViewById(R.id.txt_bank);
        LinearLayout txt_bank_validate = indexView.findViewById(R.id.txt_bank_validate);
        // Overwritten further down by the subsidy bean's name; the name field is a TextView, so it
        // cannot be edited here.
        txt_name.setText(myApplicaiton.getFarmer().getName());
        // Touching outside the inputs hides the keyboard; returning false lets the touch continue
        // to other handlers.
        indexView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                return false;
            }
        });
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        spannableStr.append("尊敬的");
        spannableStr.append(myApplicaiton.getFarmer().getName());
        spannableStr.append("，请您在");
        // Here the deadline is split on every dash, so it needs at least two dashes or indexing
        // the parts will throw.
        String[] deadline=myApplicaiton.getProject().getProjectConfigBean().getDeadline().split("-");
        spannableStr.append(deadline[0]+"年"+deadline[1]+"月"+deadline[2]+"号");
        spannableStr.append("前确认您的如下信息，以免影响补贴资金的发放。");
        txt_tip.setText(spannableStr);
        txt_name.setText(myApplicaiton.getFarmerSubsidy().getName());
        txt_idcard.setText(myApplicaiton.getFarmerSubsidy().getIdcard());
        txt_phone.setText(myApplicaiton.getFarmerSubsidy().getTelephone());
        if (myApplicaiton.getFarmerSubsidy().getBankCardNumber() != null && myApplicaiton.getFarmerSubsidy().getBankCardNumber() != "" && !myApplicaiton.getFarmerSubsidy().getBankCardNumber().isEmpty()) {
            // 将 Base64 编码的加密数据解码为字节数组
            byte[] encryptedData = Base64.decode(myApplicaiton.getFarmerSubsidy().getBankCardNumber(), Base64.DEFAULT);
            try {
                String decryptedData = rsaUtil.decrypt(encryptedData);
                txt_account.setText(decryptedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        txt_bank.setText(myApplicaiton.getFarmerSubsidy().getBankName());
        dialog = new AlertDialog.Builder(MainActivity.this)
                .setView(indexView)
                .show();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 点下提交按钮
        Button btn_submit = indexView.findViewById(R.id.btn_submit);
        // Like the other dialogs, this one is not cancelable and closes only through these
        // buttons.
        Button btn_cancel = indexView.findViewById(R.id.btn_cancel);
        // 点下取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 点击提交时逐项核验信息
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike showFarmerData, the patterns run on the phone text as it is at click
                // time, so edits are checked.
                String regex0 = "^1[3-9]\\d{9}$"; // regex for 11 digit mobile number
                Pattern pattern0 = Pattern.compile(regex0);
                Matcher matcher0 = pattern0.matcher(txt_phone.getText().toString().trim());


                String regex = "^\\d{3}-?\\d{8}|\\d{4}-?\\d{7}$"; // regex for landline number with area code
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(txt_phone.getText().toString().trim());

                // 7-8位数字的座机号码
                String regex2 = "^\\d{7,8}$";
                Pattern pattern2 = Pattern.compile(regex2);
                Matcher matcher2 = pattern2.matcher(txt_phone.getText().toString().trim());
                // A local counter starting at 0, so this form does not share the error count field
                // used by showFarmerData.
                int number = 0;
                if(txt_name.getText().toString().trim() != null && txt_name.getText().toString().trim() != "" && !txt_name.getText().toString().trim().isEmpty()){
                    txt_name_validate.setVisibility(View.GONE);
                } else {
                    txt_name_validate.setVisibility(View.VISIBLE);
                    number++;
                }
                // 逐个验证基本信息是否有误
                if(txt_idcard.getText().toString().trim() != null &&txt_idcard.getText().toString().trim() != "" && !txt_idcard.getText().toString().trim().isEmpty()){
                    // 不为空的情况下要验证身份证或者统一社会信用代码
                    if(!validateCreditCode(txt_idcard.getText().toString().trim())) {
                        // 不合法验证信息信息有误
                        txt_idcard_validate.setVisibility(View.VISIBLE);
                        number++;
                    } else {
                        // 如果合法
                        txt_idcard_validate.setVisibility(View.GONE);
                    }
                } else {
                    txt_idcard_validate.setVisibility(View.VISIBLE);
                    number++;
                }

                if(txt_phone.getText().toString().trim() != null && txt_phone.getText().toString().trim() != "" && !txt_phone.getText().toString().trim().isEmpty()){
                    // 不为空的情况下要验证手机号码或者座机
                    if(!matcher0.matches() && !matcher.matches() && !matcher2.matches()) {
                        // 不合法验证信息信息有误
                        txt_phone_validate.setVisibility(View.VISIBLE);
                        number++;
                    } else {
                        // 如果合法
                        txt_phone_validate.setVisibility(View.GONE);
                    }
                } else {
                    txt_phone_validate.setVisibility(View.VISIBLE);
                    number++;
                }
                if (txt_account.getText().toString().trim() != null &&txt_account.getText().toString().trim() != "" && !txt_account.getText().toString().trim().isEmpty()) {
                    txt_account_validate.setVisibility(View.GONE);
                }else {
                    txt_account_validate.setVisibility(View.VISIBLE);
                    number++;
                }

                if(txt_bank.getText().toString().trim() != null &&txt_bank.getText().toString().trim() != "" && !txt_bank.getText().toString().trim().isEmpty()) {
                    txt_bank_validate.setVisibility(View.GONE);
                }else {
                    txt_bank_validate.setVisibility(View.VISIBLE);
                    number++;
                }
                // 给到当前的农户信息
                farmerSubsidyBean = new FarmerSubsidyBean();
                // The bean is rebuilt from the edited values and stored in the application whether
                // or not validation passed, as in showFarmerData.
                farmerSubsidyBean.setFarmercheckstatus(3);
                try {
                    String encryptedData = rsaUtil.encrypt(txt_account.getText().toString().trim().getBytes());
                    farmerSubsidyBean.setBankCardNumber(encryptedData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                farmerSubsidyBean.setTelephone(txt_phone.getText().toString().trim());
                farmerSubsidyBean.setIdcard(txt_idcard.getText().toString().trim());
                farmerSubsidyBean.setBankName(txt_bank.getText().toString().trim());
                farmerSubsidyBean.setName(txt_name.getText().toString().trim());
                farmerSubsidyBean.setTableFarmerId(selectProject.getFarmer().getTableFarmerId());
                farmerSubsidyBean.setProjectId(selectProject.getProjectId());
                // The bean's password is set to the MD5 hex of the entered phone number.
                String encryptedData = MD5Utils.md5hex(txt_phone.getText().toString().trim());
                farmerSubsidyBean.setPassword(encryptedData);
                farmerSubsidyBean.setFarmerType(myApplicaiton.getFarmerSubsidy().getFarmerType());
                myApplicaiton.setFarmerSubsidy(farmerSubsidyBean);

                // 所有信息无误时提交核验
                if(number == 0) {
                    // As in showFarmerData, the progress dialog is closed later by the checkFarmer
                    // or updateFarmer callbacks.
                    dialog.dismiss();
                    checkFarmer(farmerSubsidyBean);
                    progressDialogManager.showProgressDialog();
                }

            }
        });
    }
    /**
     * Saves the checked subsidy bean, nested under the key farmerSubsidyBean, and ends the check
     * flow: success opens showSuccess, while a missing success flag, false, a non-2xx status or a
     * network failure opens showFalse.
     */
    private void updateFarmer(FarmerSubsidyBean farmerSubsidyBean) throws Exception {
        JSONObject params = new JSONObject();
        params.put("farmerSubsidyBean", farmerSubsidyBean);
        String url = "https://api.server.example/ragis_server_hechabao_v4_app/subsidy/updateFarmerBankCardInfo";
        OkHttpsUtils.post(url, params.toString()).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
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
                    if (!resultObj.containsKey("success")) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialogManager.dismissProgressDialog();
                                showFalse();
                            }
                        });
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (success) {
                        // The returned data is not used; reaching this branch is enough to report
                        // success.
                        JSONObject dataObj = resultObj.getJSONObject("data");

                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // update 成功
                                progressDialogManager.dismissProgressDialog();
                                showSuccess();
                            }
                        });
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialogManager.dismissProgressDialog();
                                showFalse();
                            }
                        });
                    }
                }else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            progressDialogManager.dismissProgressDialog();
                            showFalse();
                        }
                    });
                }
            }
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialogManager.dismissProgressDialog();
                        showFalse();
                    }
                });
            }
        });
    }
    /**
     * Asks the farmer whether this project's subsidy has arrived; both buttons send the answer
     * through farmerFeedBack and close the dialog.
     */
    public void showAccount() {
        View indexView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_account, null);
        TextView txt_tip = indexView.findViewById(R.id.txt_tip);
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        // The leading spaces indent the paragraphs inside the dialog text.
        spannableStr.append("    尊敬的");
        spannableStr.append(myApplicaiton.getFarmer().getName());
        spannableStr.append("请您确认一下您");
        // farmerFeedbackBean must already be set by getFarmerFeedbackStatus, which is the only
        // caller of this dialog.
        spannableStr.append(farmerFeedbackBean.getProjectName()+"的补贴资金是否到账？"+"\n");

        spannableStr.append("    如未到账，请及时联系村里工作人员。");
        txt_tip.setText(spannableStr);
        dialog = new AlertDialog.Builder(MainActivity.this)
                .setView(indexView)
                .show();
        //宽度高度设定,设置高度为屏幕高度一半
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = dm.heightPixels * 1 / 2;
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 点下取消按钮
        Button btn_cancel = indexView.findViewById(R.id.btn_cancel);
        // 点下提交按钮
        Button btn_submit = indexView.findViewById(R.id.btn_submit);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel counts as the answer "not received".
                farmerFeedBack("false");
                dialog.dismiss();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                farmerFeedBack("true");
                dialog.dismiss();
            }
        });
    }
    /**
     * Success dialog after updateFarmer; its only button leads on to ReportActivity.
     */
    public void showSuccess() {
        View indexView = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_check_success, null);
        dialog = new AlertDialog.Builder(MainActivity.this)
                .setView(indexView)
                .show();
        //宽度高度设定,设置高度为屏幕高度一半
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = dm.heightPixels * 1 / 2;
        dialog.setCancelable(false);
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 点下提交按钮
        Button btn_submit = indexView.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, ReportActivity.class);
                startActivity(intent);
            }
        });
    }



    /**
     * Binds the home layout views; onCreate calls it before any field is read.
     */
    private void initView() {
        rbtn_my = findViewById(R.id.rbtn_my);
        rbtn_main = findViewById(R.id.rbtn_home);
        ll_ag_guidance_more = findViewById(R.id.ll_ag_guidance_more);
        rl_info = findViewById(R.id.rl_info);
        gv_project_container = findViewById(R.id.gv_project_container);
        listView = findViewById(R.id.list_view);
        txt_tip = findViewById(R.id.txt_tip);
        img_account = findViewById(R.id.img_account);
        //将布局管理器设置为线性布局，默认是垂直布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Projects scroll horizontally; LinearLayoutManager lays items out vertically unless this
        // is set.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gv_project_container.setLayoutManager(linearLayoutManager);
        ll_nongji = findViewById(R.id.ll_nongji);
    }

    /**
     * Loads the projects visible to the account, sending the user id or the farmer id with the
     * other left null, plus the login name and the MD5 of the password.
     */
    private void listProject() {
        JSONObject params = new JSONObject();
        if (userBean != null) {
            params.put("tableUserId", userBean.getTableUserId());
            params.put("tableFarmerId", null);
            params.put("name", myApplicaiton.getName());
            params.put("password", MD5Utils.md5hex(myApplicaiton.getPassword()));
        } else if (farmerBean != null) {
            params.put("tableUserId", null);
            params.put("tableFarmerId", farmerBean.getTableFarmerId());
            params.put("name", myApplicaiton.getName());
            params.put("password", MD5Utils.md5hex(myApplicaiton.getPassword()));
        }
        String url = "https://api.server.example/ragis_server_hechabao_v4_app/project/listProjectApp";
        OkHttpsUtils.post(url, params.toString()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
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
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (!success) {
                        // success结果不是true
                        return;
                    }
                    if (!resultObj.containsKey("data")) {
                        // 没有data信息
                        return;
                    }
                    JSONArray dataArray = resultObj.getJSONArray("data");
                    // This local list shadows the projectBeanList field, and the adapter and its
                    // tap listener are given this list.
                    List<ProjectBean> projectBeanList = JSON.parseArray(dataArray.toJSONString(), ProjectBean.class);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter and tap listener are created only on the first
                            // successful response; later responses only call notifyDataSetChanged.
                            if (projectMyAdapter == null) {
                                projectMyAdapter = new ProjectMyAdapter(projectBeanList, MainActivity.this);
                                gv_project_container.setAdapter(projectMyAdapter);
                                projectMyAdapter.setOnItemEnterListener(new ProjectMyAdapter.onItemEnterListener() {
                                    @Override
                                    public void onEnterClick(int position) {
                                        // The tapped project is kept in selectProject and in the
                                        // application so later steps and ReportActivity can read
                                        // it.
                                        selectProject = projectBeanList.get(position);
                                        myApplicaiton.setProject(selectProject);
                                        // A project with no farmer record skips the subsidy check
                                        // and goes straight to ReportActivity.
                                        if (selectProject.getFarmer() == null){
                                            Intent intent = new Intent();
                                            intent.setClass(MainActivity.this, ReportActivity.class);
                                            startActivity(intent);
                                        } else {
                                            getFarmerBankCardInfo();
                                        }

                                    }
                                });
                            } else {
                                projectMyAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Refreshes the guidance list each time the activity becomes visible, including on return from
     * other screens.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (farmerBean != null) {
            listAgGuidance();
        }
    }

    /**
     * Fetches the first page of up to five guidance notices for the farmer, looked up by name and
     * telephone.
     */
    private void listAgGuidance() {
        JSONObject params = new JSONObject();
        params.put("name", farmerBean.getName());
        params.put("telephone", farmerBean.getTelephone());
        // Only page 1 is requested here; the full list is in AgGuidanceListActivity.
        params.put("pageNum", 1);
        params.put("pageSize", 5);
        String url = "https://api.server.example/ragis_server_hechabao_v4_app/push/getFarmerPushInfo";
        OkHttpsUtils.post(url, params.toString()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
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
                    if (!resultObj.containsKey("success")) {
                        return;
                    }
                    boolean success = resultObj.getBoolean("success");
                    if (!success) {
                        // success结果不是true
                        return;
                    }
                    if (!resultObj.containsKey("data")) {
                        // 没有data信息
                        return;
                    }
                    JSONObject dataObj = resultObj.getJSONObject("data");
                    if (!dataObj.containsKey("list")) {
                        // 没有list信息
                        return;
                    }
                    JSONArray listArray = dataObj.getJSONArray("list");
                    if (listArray == null) {
                        return;
                    }
                    // Parsed on the network thread; the shared list is changed only inside the
                    // posted runnable so the adapter is never changed off the UI thread.
                    List<AgGuidanceBean> itemList = JSON.parseArray(listArray.toJSONString(), AgGuidanceBean.class);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Refills the list the adapter already holds, so notifyDataSetChanged
                            // shows the new items without rebinding.
                            list.clear();
                            for (int i=0; i<itemList.size(); i++) {
                                list.add(itemList.get(i));
                            }
                            // An empty result shows the empty-list tip and refreshes an existing
                            // adapter so old rows disappear.
                            if (list.size() == 0) {
                                // 列表为空
                                txt_tip.setVisibility(View.VISIBLE);
                                if (agGuidanceAdapter != null) {
                                    agGuidanceAdapter.notifyDataSetChanged();
                                }
                            } else {
                                txt_tip.setVisibility(View.GONE);
                                // The adapter is created with the first non-empty result; its
                                // listener reads from the shared list, so later refills are picked
                                // up.
                                if (agGuidanceAdapter == null) {
                                    agGuidanceAdapter = new AgGuidanceAdapter(list, MainActivity.this);
                                    listView.setAdapter(agGuidanceAdapter);
                                    agGuidanceAdapter.setOnItemEnterListener(new AgGuidanceAdapter.onItemEnterListener() {
                                        @Override
                                        public void onEnterClick(int position) {
                                            selectAgGuidance = list.get(position);
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("notification_title", selectAgGuidance.getNotificationTitle());
                                            bundle.putString("notification_content", selectAgGuidance.getNotificationContent());
                                            bundle.putString("msg_title", selectAgGuidance.getMsgTitle());
                                            bundle.putString("msg_content", selectAgGuidance.getSendContent());
                                            bundle.putString("guidance_time", selectAgGuidance.getGuidanceTime());
                                            intent.putExtras(bundle);
                                            intent.setClass(MainActivity.this, AgGuidanceActivity.class);
                                            // The notice is opened with request code 102;
                                            // onActivityResult checks only the result code, not
                                            // the request code.
                                            startActivityForResult(intent, 102);
                                        }
                                    });
                                } else {
                                    agGuidanceAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A result code of 1 from a started activity reloads the guidance list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1) {
            listAgGuidance();
        }
    }
}
