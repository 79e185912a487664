// Stand-in for com.zyq.easypermission.EasyPermissionResult (the EasyPermission library, not
// served by any registry here): the callbacks a permission request reports to. Callers override
// them and call super.
package com.zyq.easypermission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.List;

public abstract class EasyPermissionResult {

    // All asked permissions are granted.
    public void onPermissionsAccess(int requestCode) {
    }

    // The user refused these permissions.
    public void onPermissionsDismiss(int requestCode, List<String> rejectPermissions) {
    }

    // These refused permissions can no longer be asked (the platform shows no rationale for them).
    // Returning false lets the request open the app's settings page when it was built with
    // setAutoOpenAppDetails(true).
    public boolean onDismissAsk(int requestCode, List<String> permanentPermissions) {
        return false;
    }

    // Opens the system settings page of this app, where the user can grant the permissions.
    public void openAppDetails() {
        Activity activity = EasyPermissionHelper.getInstance().getTopActivity();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
