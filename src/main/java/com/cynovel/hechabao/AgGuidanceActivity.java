/*
 * Displays one guidance message taken from five string extras in the launching Intent. When it is
 * closed, by either the back button view or the system back key, it sets result code 1 with an
 * empty Intent. A missing extra leaves that view's layout text, and a missing bundle leaves all
 * five unchanged.
 */
package com.cynovel.hechabao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 农技指导消息详情。关闭时返回结果码1，首页收到后重新加载消息列表。
 */
public class AgGuidanceActivity extends AppCompatActivity {
    private ImageButton btn_back = null;
    private TextView txt_notification_title = null;
    private TextView txt_notification_content = null;
    private TextView txt_msg_title = null;
    private TextView txt_msg_content = null;
    private TextView txt_guidance_time = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ag_guidance);
        initView();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            txt_notification_title.setText(bundle.getString("notification_title"));
            txt_notification_content.setText(bundle.getString("notification_content"));
            txt_msg_title.setText(bundle.getString("msg_title"));
            txt_msg_content.setText(bundle.getString("msg_content"));
            txt_guidance_time.setText(bundle.getString("guidance_time"));
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult must come before finish for the result to reach the caller.
                setResult(1, new Intent());
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // This is set before super.onBackPressed, which finishes the activity, so the result is in
        // place when the activity closes.
        setResult(1, new Intent());
        super.onBackPressed();
    }

    private void initView() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        txt_notification_title = (TextView) findViewById(R.id.txt_notification_title);
        txt_notification_content = (TextView) findViewById(R.id.txt_notification_content);
        txt_msg_title = (TextView) findViewById(R.id.txt_msg_title);
        txt_msg_content = (TextView) findViewById(R.id.txt_msg_content);
        txt_guidance_time = (TextView) findViewById(R.id.txt_guidance_time);
    }
}
