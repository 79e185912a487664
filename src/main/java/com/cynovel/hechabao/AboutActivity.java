/*
 * Shows the app's version, read from the package manager, as "V" followed by versionName, and
 * closes when the back button is tapped. initView must run first, because the version text and the
 * click listener both use the views it looks up.
 */
package com.cynovel.hechabao;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 关于页面，显示应用名称和版本号。
 */
public class AboutActivity extends AppCompatActivity {
    private ImageButton btn_back = null;
    private TextView txt_version = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();

        // The version comes from getPackageInfo on the app's own package name. If that throws
        // NameNotFoundException, the version text keeps whatever the layout gave it.
        try {
            PackageInfo packageInfo = AboutActivity.this.getPackageManager().getPackageInfo(AboutActivity.this.getPackageName(), 0);
            txt_version.setText("V" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        txt_version = (TextView) findViewById(R.id.txt_version);
    }
}
