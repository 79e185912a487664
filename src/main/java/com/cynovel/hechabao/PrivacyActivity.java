/*
 * Inflates the privacy layout, binds its two views, wires the back button to finish the activity
 * and loads a packaged asset page into the WebView.
 */
package com.cynovel.hechabao;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 隐私政策页面，显示应用内置的隐私政策网页。同意隐私政策之前也会打开，所以不需要登录和网络。
 */
public class PrivacyActivity extends AppCompatActivity {
    private ImageButton btn_back = null;
    private WebView wv_privacy = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // Must run before the click listener and loadUrl below, since both view fields stay null
        // until findViewById fills them.
        initView();

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        wv_privacy.loadUrl("file:///android_asset/privacy.html");
    }

    private void initView() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        wv_privacy = (WebView) findViewById(R.id.wv_privacy);
    }
}
