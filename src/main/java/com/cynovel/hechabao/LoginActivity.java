/*
 * Validates a name and password, posts them to the login endpoint with the password as an MD5 hex
 * digest, and routes to the farmer or staff home page depending on which bean the server returns.
 * Remembered accounts from SessionManager prefill the form and appear in a ListPopupWindow
 * anchored under the user field. The response body is read on the OkHttp worker thread and handled
 * on the main thread. There the application object is reset for the new identity and the
 * remember-password choice is saved or removed before the app navigates and finishes this page.
 */
package com.cynovel.hechabao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.adapter.UserAdapter;
import com.cynovel.hechabao.bean.FarmerBean;
import com.cynovel.hechabao.bean.UserBean;
import com.cynovel.hechabao.utils.MD5Utils;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;
import com.cynovel.hechabao.utils.SessionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 登录页面。工作人员和农户共用一个表单，由服务器返回的是 userBean 还是 farmerBean 决定登录身份。
 */
public class LoginActivity extends AppCompatActivity {

    private EditText txt_username = null;
    private EditText txt_password = null;
    private ImageView iv_clear = null;
    private ImageView iv_clear_pwd = null;
    private ImageView iv_psw_eye = null;
    private TextView txt_validate_name = null;
    private TextView txt_validate_password = null;
    private CheckBox cbx_rememberpwd = null;
    private Button btn_login = null;
    private RelativeLayout rl_user = null;

    private MyApplicaiton myApplicaiton = null;
    private SessionManager session = null;
    // 记住的账号（最新的在前）
    private List<FarmerBean> accountList = new ArrayList<>();
    private UserAdapter userAdapter = null;
    /**
     * The popup is created once in onCreate and shared by the adapter's click handler and
     * showAccounts.
     */
    private ListPopupWindow listPopupWindow = null;
    // 密码是否明文显示
    private boolean isShowPassword = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        myApplicaiton = (MyApplicaiton) getApplication();
        session = new SessionManager(this);

        // 填入最近一次记住的账号
        accountList = session.getAccounts();
        // Index 0 is the most recently saved account. Ticking the box means a successful login
        // keeps the account remembered unless the user unticks it.
        if (accountList.size() > 0) {
            FarmerBean account = accountList.get(0);
            txt_username.setText(account.getName());
            txt_password.setText(account.getPassword());
            cbx_rememberpwd.setChecked(true);
        }

        // 记住的账号列表，显示在用户名输入框下面
        userAdapter = new UserAdapter(accountList, LoginActivity.this);
        listPopupWindow = new ListPopupWindow(LoginActivity.this);
        listPopupWindow.setAnchorView(rl_user);
        listPopupWindow.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new UserAdapter.onItemClickListener() {
            @Override
            public void onClick(int position) {
                // position is an index into accountList, the list the adapter was given.
                FarmerBean account = accountList.get(position);
                txt_username.setText(account.getName());
                txt_password.setText(account.getPassword());
                listPopupWindow.dismiss();
            }
        });
        // 第一次点击输入框时只获得焦点不产生点击事件，所以点击和触摸抬起都弹出账号列表
        txt_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccounts();
            }
        });
        txt_username.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showAccounts();
                }
                // Returning false leaves the touch unconsumed, so the EditText still gains focus
                // and places the cursor.
                return false;
            }
        });

        iv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_username.setText("");
            }
        });
        iv_clear_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_password.setText("");
            }
        });
        iv_psw_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping the transformation method switches between masked and plain display
                // without changing the text.
                if (isShowPassword) {
                    // 隐藏密码
                    txt_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isShowPassword = false;
                } else {
                    // 显示密码
                    txt_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isShowPassword = true;
                }
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                txt_password.setSelection(txt_password.getText().length());
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void initView() {
        txt_username = (EditText) findViewById(R.id.txt_username);
        txt_password = (EditText) findViewById(R.id.txt_password);
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        iv_clear_pwd = (ImageView) findViewById(R.id.iv_clear_pwd);
        iv_psw_eye = (ImageView) findViewById(R.id.iv_psw_eye);
        txt_validate_name = (TextView) findViewById(R.id.txt_validate_name);
        txt_validate_password = (TextView) findViewById(R.id.txt_validate_password);
        cbx_rememberpwd = (CheckBox) findViewById(R.id.cbx_rememberpwd);
        btn_login = (Button) findViewById(R.id.btn_login);
        rl_user = (RelativeLayout) findViewById(R.id.rl_user);
    }

    private void showAccounts() {
        // With no remembered accounts the popup is never shown.
        if (accountList.size() > 0) {
            listPopupWindow.show();
        }
    }

    private void login() {
        // Both fields are trimmed, so a password of only spaces counts as empty, and leading or
        // trailing spaces are never sent or saved.
        String name = txt_username.getText().toString().trim();
        String password = txt_password.getText().toString().trim();
        // Both fields are checked before returning, so every empty field shows its own message at
        // once; for example, both empty gives error 2 and two messages.
        int error = 0;
        if (name.isEmpty()) {
            txt_validate_name.setVisibility(View.VISIBLE);
            txt_validate_name.setText("请输入用户名");
            error++;
        } else {
            txt_validate_name.setVisibility(View.GONE);
        }
        if (password.isEmpty()) {
            txt_validate_password.setVisibility(View.VISIBLE);
            txt_validate_password.setText("请输入密码");
            error++;
        } else {
            txt_validate_password.setVisibility(View.GONE);
        }
        if (error > 0) {
            return;
        }

        JSONObject params = new JSONObject();
        params.put("userName", name);
        // Only the digest is sent. The plain value stays in the local variable and is later passed
        // to the application object and the session.
        params.put("password", MD5Utils.md5hex(password));
        OkHttpsUtils.post("https://www.app-server.example/ragis_server_hechabao_v4_app/user/login", params.toString()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status and body are read here, on the worker thread, so the main-thread code
                // works only with plain values.
                final boolean isSuccessful = response.isSuccessful();
                final String body = response.body().string();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isSuccessful) {
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject json = null;
                        try {
                            json = JSON.parseObject(body);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An unparsable body leaves json null and ends in this generic failure.
                        if (json == null || !json.containsKey("success")) {
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // When success is false, the server's message is shown if it is non-empty;
                        // otherwise a generic failure text is shown.
                        if (!json.getBoolean("success")) {
                            String message = json.getString("message");
                            if (message == null || message.isEmpty()) {
                                message = "登录失败";
                            }
                            Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        JSONObject data = json.getJSONObject("data");
                        UserBean userBean = null;
                        FarmerBean farmerBean = null;
                        if (data != null) {
                            // userBean takes precedence, so if data has both keys only the staff
                            // identity is used.
                            if (data.containsKey("userBean")) {
                                userBean = JSON.parseObject(data.getJSONObject("userBean").toJSONString(), UserBean.class);
                            } else if (data.containsKey("farmerBean")) {
                                farmerBean = JSON.parseObject(data.getJSONObject("farmerBean").toJSONString(), FarmerBean.class);
                            }
                        }
                        // A success response with neither bean, or with no data at all, is treated
                        // as a failed login.
                        if (userBean == null && farmerBean == null) {
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // 登录信息（密码保存明文，使用时各页面自己做MD5）
                        myApplicaiton.setName(name);
                        myApplicaiton.setPassword(password);
                        // One of user and farmer is set and the other is nulled, so pages that
                        // test either field see this login's identity, not a previous one.
                        if (userBean != null) {
                            myApplicaiton.setUser(userBean);
                            myApplicaiton.setFarmer(null);
                        } else {
                            myApplicaiton.setFarmer(farmerBean);
                            myApplicaiton.setUser(null);
                        }
                        // Project and FbBean are cleared so values from an earlier login do not
                        // carry over.
                        myApplicaiton.setProject(null);
                        myApplicaiton.setFbBean(null);

                        // 记住密码
                        if (cbx_rememberpwd.isChecked()) {
                            // Unticking the box before a successful login removes that name's
                            // saved entry.
                            session.saveAccount(name, password);
                        } else {
                            session.removeAccount(name);
                        }

                        goToHome(farmerBean != null);
                        // finish removes the login page from the back stack, so pressing back on
                        // the home page does not return here.
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 农户进入首页，工作人员进入项目列表
     */
    private void goToHome(boolean farmer) {
        Intent intent = new Intent();
        if (farmer) {
            intent.setClass(LoginActivity.this, MainActivity.class);
        } else {
            intent.setClass(LoginActivity.this, ProjectActivity.class);
        }
        startActivity(intent);
    }
}
