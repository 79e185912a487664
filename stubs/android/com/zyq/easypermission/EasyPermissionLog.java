// Stand-in for com.zyq.easypermission.EasyPermissionLog (the EasyPermission library, not served
// by any registry here): debug logging through android.util.Log.
package com.zyq.easypermission;

import android.util.Log;

public class EasyPermissionLog {
    private static final String TAG = "EasyPermission";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
