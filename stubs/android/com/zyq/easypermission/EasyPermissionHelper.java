// Stand-in for com.zyq.easypermission.EasyPermissionHelper (the EasyPermission library, not served
// by any registry here). It follows the top activity through the Application's lifecycle
// callbacks (init must be called from Application.onCreate) and hands the platform's answers to
// the request waiting under that request code.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EasyPermissionHelper {
    private static EasyPermissionHelper instance;

    private Activity topActivity;
    final Map<Integer, EasyPermission> pending = new HashMap<>();

    public static EasyPermissionHelper getInstance() {
        if (instance == null) {
            instance = new EasyPermissionHelper();
        }
        return instance;
    }

    public void init(Application application) {
        topActivity = null;
        pending.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    public void updateTopActivity(Activity activity) {
        topActivity = activity;
    }

    Activity getTopActivity() {
        return topActivity;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermission request = pending.remove(requestCode);
        if (request == null) {
            return;
        }
        List<String> refused = new ArrayList<>();
        List<String> permanent = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                refused.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    permanent.add(permissions[i]);
                }
            }
        }
        if (refused.isEmpty()) {
            request.result.onPermissionsAccess(requestCode);
            return;
        }
        request.result.onPermissionsDismiss(requestCode, refused);
        if (!permanent.isEmpty() && !request.result.onDismissAsk(requestCode, permanent) && request.autoOpenAppDetails) {
            request.result.openAppDetails();
        }
    }

    // Coming back from the settings page needs nothing here: the screens ask again themselves.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
