/*
 * Serves as a base for activities that need a typed self-reference, a short toast helper, and
 * permission results routed to the EasyPermission helper singleton. mContext is set in onCreate,
 * so subclasses can rely on it only after calling super.onCreate.
 */
package com.cynovel.hechabao;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zyq.easypermission.EasyPermissionHelper;

/**
 * 页面基类：mContext 指向当前页面，mToast 显示短提示，权限申请和设置页返回的结果交给 EasyPermission。
 * 不设置布局，由子类 setContentView。
 */
public class BaseActivity extends AppCompatActivity {
    protected BaseActivity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    // 短提示
    protected void mToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each permission result goes through the default handling first and is then passed to the
        // helper together with this activity.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded whatever its request code, leaving the helper to pick
        // out the ones that concern it.
        EasyPermissionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
