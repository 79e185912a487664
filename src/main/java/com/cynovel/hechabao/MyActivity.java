/*
 * Shows the signed-in account's profile page and its account and notification controls. Name,
 * phone and app version are filled from the farmer or user held by the application object, and the
 * bottom-bar and header buttons open other screens. Logout and a confirmed account deletion share
 * one exit path: clear the session and the application's project, user and farmer, then start the
 * login screen in a cleared task. The sw_push switch pauses or resumes JPush directly. The
 * sw_recommend switch mirrors the system notification permission kept in reciver and sends the
 * user to system settings; on return (request code 2) onActivityResult re-reads that permission.
 */
package com.cynovel.hechabao;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.UserBean;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;
import com.cynovel.hechabao.utils.SessionManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyActivity extends AppCompatActivity {
    private SharedPreferences sharedPreferences = null;
    private MyApplicaiton myApplicaiton = null;
    private TextView txt_version = null;
    private AlertDialog alertDialog = null;
    private RadioGroup rg_bottom = null;
    private ImageButton btn_back = null;
    private ImageButton btn_about = null;
    private Button btn_logout = null;
    private Button btn_logOff = null;
    private View v_line = null;
    /**
     * Used only when farmerBean is null; both are read once in onCreate from the application
     * object.
     */
    private UserBean userBean = null;
    private TextView txt_name = null, txt_phone = null;
    private FarmerBean farmerBean = null;
    private Context mContext = null;
    private SessionManager session = null;
    private RadioButton rbtn_photograph = null, rbtn_sign = null, rbtn_home = null;
    private ImageButton btn_privacy = null;
    private Switch sw_recommend = null;
    private Switch sw_push = null;
    /**
     * Last system notification permission that was read. The sw_recommend listener compares each
     * new switch state against it to tell a real user toggle from a programmatic setChecked that
     * only restores this value.
     */
    private boolean reciver = true;
    private boolean push = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        // initView must run after setContentView and before anything below touches a view field,
        // or those fields are still null.
        mContext = MyActivity.this;
        session = new SessionManager(this);
        initView();
        myApplicaiton = (MyApplicaiton) getApplication();
        if (myApplicaiton != null) {
            farmerBean = myApplicaiton.getFarmer();
            userBean = myApplicaiton.getUser_2();
        }
        // The farmer takes precedence over the plain user. If both are null, the name and phone
        // views keep whatever text the layout gives them.
        if (farmerBean != null) {
            txt_name.setText(farmerBean.getName());
            // A null or empty telephone shows the placeholder text instead of a blank line; the
            // same rule applies to the user's phone below.
            if (farmerBean.getTelephone() != null && farmerBean.getTelephone() != "" && !farmerBean.getTelephone().isEmpty()) {
                txt_phone.setText(farmerBean.getTelephone());
            } else {
                txt_phone.setText("无");
            }
        } else if (userBean != null) {
            txt_name.setText(userBean.getUserName());
            if (userBean.getPhone() != null && userBean.getPhone() != "" && !userBean.getPhone().isEmpty()) {
                txt_phone.setText(userBean.getPhone());
            } else {
                txt_phone.setText("无");
            }
        }
        try {
            PackageInfo packageInfo = MyActivity.this.getPackageManager().getPackageInfo(MyActivity.this.getPackageName(), 0);
            // Prefixes the package versionName, so versionName "2.3" displays as "V2.3".
            txt_version.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Bundle.getBoolean returns false for a missing key, so extras that lack showBottom hide
        // the bar and its divider. With no extras at all, the layout's own visibility stays.
        Bundle bundle1 = getIntent().getExtras();
        if (bundle1 != null) {
            boolean isbottom = bundle1.getBoolean("showBottom");
            boolean isBack = bundle1.getBoolean("showBack");
            if (!isbottom) {
                rg_bottom.setVisibility(View.GONE);
                v_line.setVisibility(View.GONE);
            } else {
                rg_bottom.setVisibility(View.VISIBLE);
                v_line.setVisibility(View.VISIBLE);
            }
            if (isBack) {
                btn_back.setVisibility(View.VISIBLE);
            } else {
                btn_back.setVisibility(View.GONE);
            }
        }
        // The bottom-bar tabs finish this screen after starting the target, so switching tabs
        // replaces the screen instead of stacking it.
        rbtn_photograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                intent1.setClass(MyActivity.this, ReportActivity.class);
                MyActivity.this.startActivity(intent1);
                MyActivity.this.finish();
            }
        });
        rbtn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                intent1.setClass(MyActivity.this, SignListActivity.class);
                MyActivity.this.startActivity(intent1);
                MyActivity.this.finish();
            }
        });

        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                session.logoutUser();
                // 启动到登录界面
                Intent i1 = new Intent(MyActivity.this, LoginActivity.class);
                // Clearing the application-held beans keeps the login screen and later screens
                // from reading the previous account; the same four setters recur in every logout
                // path below.
                myApplicaiton.setProject(null);
                myApplicaiton.setUser(null);
                myApplicaiton.setProject(null);
                myApplicaiton.setFarmer(null);
                // 关闭所有的活动界面
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i1);
                finish();

            }
        });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyActivity.this.finish();
            }
        });
        // About and privacy do not finish this screen, so pressing back returns here.
        btn_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent();
                intent1.setClass(MyActivity.this, AboutActivity.class);
                MyActivity.this.startActivity(intent1);
            }
        });
        btn_logOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog cannot be dismissed by tapping outside it. Only the positive button
                // calls cancelAccount; the negative button just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(MyActivity.this);
                builder.setTitle("是否要注销账号？");
                builder.setCancelable(false);
                builder.setMessage("注销后无法再恢复。");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                        cancelAccount();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                    }
                });
                builder.show();
            }
        });
        btn_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                intent1.setClass(MyActivity.this, PrivacyActivity.class);
                MyActivity.this.startActivity(intent1);
            }
        });
        rbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                intent1.setClass(MyActivity.this, MainActivity.class);
                MyActivity.this.startActivity(intent1);
                MyActivity.this.finish();
            }
        });
        // Runs before either switch listener is registered, so its setChecked sets the starting
        // state without triggering the confirmation dialog or settings launch. sw_push starts from
        // the layout's state and is not synced with JPush.
        isNotificationEnabled2();
        sw_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JPushInterface.resumePush(getApplicationContext());
                } else {
                    JPushInterface.stopPush(getApplicationContext());
                }
            }
        });
        sw_recommend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (isChecked) {
                    // Acts only when the new state differs from reciver. When
                    // isNotificationEnabled calls setChecked(reciver) after settings, isChecked
                    // equals reciver and nothing happens. Turning the switch on leaves it checked
                    // until the settings result re-reads the real permission.
                    if (isChecked != reciver) {
                        openAppSettings();
                    }
                } else {
                    // Turning the switch off asks first. Confirm opens settings; cancel puts the
                    // switch back to reciver, and that call passes the equality check above, so it
                    // does not loop.
                    if (isChecked != reciver) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(MyActivity.this);
                        builder.setTitle("是否关闭推送消息提醒？");
                        builder.setCancelable(false);
                        builder.setMessage("关闭后您将无法接收为您推送的消息，我们建议您不要关闭。");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                dialog.dismiss();
                                openAppSettings();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                sw_recommend.setChecked(reciver);
                            }
                        });
                        builder.show();
                    }
                }
            }
        });
    }

    /**
     * Reads the permission after the user returns from notification settings. On API 24+ it
     * updates reciver and the switch, and if notifications are now off it runs the same logout as
     * btn_logout. Below API 24 it returns false and changes nothing. The only shown caller ignores
     * the return value.
     */
    private boolean isNotificationEnabled() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            reciver = notificationManager.areNotificationsEnabled();
            sw_recommend.setChecked(reciver);
            if (!reciver) {
                session.logoutUser();
                // 启动到登录界面
                Intent i1 = new Intent(MyActivity.this, LoginActivity.class);
                myApplicaiton.setProject(null);
                myApplicaiton.setUser(null);
                myApplicaiton.setProject(null);
                myApplicaiton.setFarmer(null);
                // 关闭所有的活动界面
                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i1);
                finish();

            }
            return notificationManager.areNotificationsEnabled();
        } else {
            return false;
        }
    }

    /**
     * Same read as isNotificationEnabled without the logout, used once at startup; below API 24
     * the switch keeps its layout state.
     */
    private boolean isNotificationEnabled2() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            reciver = notificationManager.areNotificationsEnabled();
            sw_recommend.setChecked(reciver);
            return notificationManager.areNotificationsEnabled();
        } else {
            return false;
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        // Opens the system per-app notification settings. The app_package and app_uid extras and
        // the provider APP_PACKAGE extra are all supplied so that settings screens which expect
        // either form can find this app.
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        // Request code 2 is the value onActivityResult checks before re-reading the permission.
        startActivityForResult(intent, 2);
    }

    /**
     * Only farmer accounts can be deleted. With no farmerBean, a failure toast shows and no
     * request is sent. The request body is {"tableFarmerId": <id>}.
     */
    private void cancelAccount() {
        if (farmerBean == null) {
            Toast.makeText(MyActivity.this, "账号注销失败", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject jsonRole = new JSONObject();
        jsonRole.put("tableFarmerId", farmerBean.getTableFarmerId());
        String content = jsonRole.toString();
        OkHttpsUtils.post("https://www.service-host.example/ragis_server_hechabao_v4_app/user/logOff", content).enqueue(new Callback() {
            // OkHttp runs these callbacks on a background thread, so every toast and navigation is
            // posted to the main looper.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read here on the callback thread, because string() does I/O.
                    // Only the resulting String is handed to the main-thread runnable.
                    final String body = response.body().string();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            JSONObject json = null;
                            try {
                                json = JSON.parseObject(body);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            // A null parse result, for example from an empty body, ends the flow
                            // with no message to the user.
                            if (json == null) {
                                return;
                            }
                            // Outcomes: a missing success key or success false shows a failure
                            // toast; success true shows a success toast and then runs the full
                            // logout to the login screen.
                            if (!json.containsKey("success")) {
                                Toast.makeText(MyActivity.this, "账号注销失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (json.getBoolean("success")) {
                                Toast.makeText(MyActivity.this, "账号注销成功", Toast.LENGTH_SHORT).show();
                                session.logoutUser();
                                // 启动到登录界面
                                Intent i1 = new Intent(MyActivity.this, LoginActivity.class);
                                myApplicaiton.setProject(null);
                                myApplicaiton.setUser(null);
                                myApplicaiton.setProject(null);
                                myApplicaiton.setFarmer(null);
                                // 关闭所有的活动界面
                                i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i1);
                                finish();
                            } else {
                                Toast.makeText(MyActivity.this, "账号注销失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // A non-2xx response is closed without reading its body, then a failure toast
                    // is shown.
                    response.close();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyActivity.this, "账号注销失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Caches every view this screen uses; the second rg_bottom lookup gives the same result as the
     * first.
     */
    private void initView() {
        sw_recommend = (Switch) findViewById(R.id.sw_recommend);
        sw_push = (Switch) findViewById(R.id.sw_push);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_phone = (TextView) findViewById(R.id.txt_phone);
        rbtn_photograph = (RadioButton) findViewById(R.id.rbtn_photograph);
        rbtn_sign = (RadioButton) findViewById(R.id.rbtn_sign);
        rbtn_home = (RadioButton) findViewById(R.id.rbtn_home);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        txt_version = (TextView) findViewById(R.id.txt_version);
        rg_bottom = (RadioGroup) findViewById(R.id.rg_bottom);
        rg_bottom = (RadioGroup) findViewById(R.id.rg_bottom);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        v_line = (View) findViewById(R.id.v_line);
        btn_about = (ImageButton) findViewById(R.id.btn_about);
        btn_logOff = (Button) findViewById(R.id.btn_logOff);
        btn_privacy = (ImageButton) findViewById(R.id.btn_privacy);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 (from openAppSettings) is handled. resultCode is not checked; the
        // permission is read directly instead.
        if (requestCode == 2) {
            isNotificationEnabled();
        }

    }

}
