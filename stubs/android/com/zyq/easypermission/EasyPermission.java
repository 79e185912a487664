// Stand-in for com.zyq.easypermission.EasyPermission (the EasyPermission library, not served by
// any registry here). A request asks the platform for the permissions that are not yet granted,
// on the top activity, and reports to its EasyPermissionResult: at once when all are granted,
// else when the activity hands the answer to EasyPermissionHelper.onRequestPermissionsResult.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {
    int requestCode;
    String[] perms = new String[0];
    PermissionAlertInfo alertInfo;
    boolean autoOpenAppDetails;
    EasyPermissionResult result;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    // The stand-in keeps the explanation but shows no banner of its own.
    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        this.autoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    public EasyPermission requestPermission() {
        EasyPermissionHelper helper = EasyPermissionHelper.getInstance();
        Activity activity = helper.getTopActivity();
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        if (missing.isEmpty()) {
            result.onPermissionsAccess(requestCode);
        } else {
            helper.pending.put(requestCode, this);
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
        return this;
    }
}
