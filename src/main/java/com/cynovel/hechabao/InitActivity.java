/*
 * Entry screen that gates the app on privacy consent. Each onStart reads the "AGREE" flag: when it
 * is set the user goes straight to login and this screen finishes. Otherwise a non-cancelable
 * dialog explains the policy and links to the policy screen. Agreeing stores the flag, initialises
 * JPush and moves on, while disagreeing ends the process. The skip button opens login without
 * recording consent or finishing this screen.
 */
package com.cynovel.hechabao;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jpush.android.api.JPushInterface;

public class InitActivity extends AppCompatActivity {
    /**
     * This screen; an instance field, so it goes with the screen.
     */
    private Context mContent;

    private AlertDialog alertDialog=null;
    private Button txt_skip=null;
    /**
     * The consent dialog, kept so the check in onStart, which runs again on return from the policy
     * screen, does not open a second copy over one already showing.
     */
    private Dialog dialog=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init);
        mContent=this;
        initView();
    }

    /**
     * Runs on every onStart; the "AGREE" flag in the "file" preferences decides between going
     * straight to login and showing the dialog (unless it is still showing).
     */
    public void PravicyCheck(){
        try{
            // Read from the private "file" preferences; a missing key counts as not agreed.
            boolean isAgree = getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("AGREE", false);
            if (isAgree) {
                goToLogin();
            }else if (dialog == null || !dialog.isShowing()) {
                showPrivacy();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*
    * 点击同意按钮
    * */
    public void onClickAgree(View view){
        try {
            // Dismissed before goToLogin finishes the screen, so no dialog window is left attached
            // to a finished activity.
            dialog.dismiss();
            // apply writes to disk in the background but updates the in-memory value at once, so
            // the next check already sees the consent.
            getSharedPreferences("file", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).apply();
            JPushInterface.setDebugMode(false);    // 关闭调试日志
            // JPush starts only here, after consent is stored; the already-agreed path in
            // PravicyCheck does not call it.
            JPushInterface.init(this);// 初始化 JPush
            goToLogin();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /*
     * 隐私政策提示弹窗
     * */

    public void showPrivacy(){
        // 初始化一个AlertDialog.Builder并设置自定义布局
        View view=LayoutInflater.from(this).inflate(R.layout.dialog_privacy_show,null);
        TextView tv_title=(TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("隐私政策授权提示");
        TextView tv_content=(TextView) view.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml("感谢您信任并使用<font color='#35C878'>禾查宝</font>"));
        TextView tv_content2=(TextView) view.findViewById(R.id.tv_content2);
        SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder();
        spannableStringBuilder.append("我们将通过");
        SpannableString spannableString=new SpannableString("《隐私政策》");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent();
                intent.setClass(InitActivity.this,PrivacyActivity.class);
                startActivity(intent);
            }
        };
        // The span covers indices 0 to 6, the whole six-character 《隐私政策》 text, so a tap anywhere
        // on it opens the policy screen.
        spannableString.setSpan(clickableSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append("帮助您了解我们所提供的服务以及我们收集您个人信息的情况，并告知您所享受的相关权利。");
        tv_content2.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the text
        // would not react.
        tv_content2.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv_content3=(TextView) view.findViewById(R.id.tv_content3);
        tv_content3.setText(Html.fromHtml("为向您提供更加安全、便捷、个性化的服务，我们会在您使用相关功能时申请有关设备权限，您可通过“系统权限设置”查阅并选择是否授权我们收集。"));
        // show() returns the dialog already displayed, so the window changes below are applied
        // after showing.
        this.dialog=new AlertDialog.Builder(this)
                .setView(view)
                .show();
        // 获取屏幕尺寸
        DisplayMetrics displayMetrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height =displayMetrics.heightPixels;
        WindowManager.LayoutParams params=dialog.getWindow().getAttributes();
        // Half the screen height; a 2400-pixel-high display gives a 1200-pixel dialog.
        params.height=(height*1)/2;
        // Back and outside taps cannot close the dialog, so the user must use the dialog's own
        // controls.
        this.dialog.setCancelable(false);
        dialog.getWindow().setAttributes(params);
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

    }
    public void onClickDisagree(View view){
        // Ends the whole process immediately rather than just finishing this activity.
        System.exit(0);
    }
    private void initView(){
        // Skip leaves this screen on the back stack and does not set the consent flag, so the next
        // onStart shows the dialog again.
        txt_skip=(Button)findViewById(R.id.txt_skip);
        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(InitActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onStart() {
        super.onStart();
        try {
            // Called from onStart rather than onCreate so the check repeats each time the user
            // returns here, for example from the policy screen.
            PravicyCheck();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void goToLogin(){
        try {
            Intent intent = new Intent();
            intent.setClass(InitActivity.this, LoginActivity.class);
            startActivity(intent);
            // Finishing keeps this screen off the back stack, so back from login does not return
            // here.
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
