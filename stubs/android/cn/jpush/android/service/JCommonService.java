// Stand-in for cn.jpush.android.service.JCommonService of the JPush Android SDK (not served by
// any registry here). The app declares a subclass of it as a service; the stand-in does nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
