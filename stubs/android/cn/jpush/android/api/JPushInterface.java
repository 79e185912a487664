// Stand-in for cn.jpush.android.api.JPushInterface of the JPush Android SDK (not served by any
// registry here). It talks to no push server: it only keeps, in static state, whether push was
// initialised and whether it is stopped. The state belongs to the running Application, so a new
// Application (a new Robolectric test) starts from "not initialised, not stopped".
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static Context application;
    private static boolean initialized;
    private static boolean stopped;

    private static void forApplication(Context context) {
        Context app = context.getApplicationContext();
        if (app != application) {
            application = app;
            initialized = false;
            stopped = false;
        }
    }

    // The stand-in writes no log, so the debug switch changes nothing.
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        forApplication(context);
        initialized = true;
    }

    public static void stopPush(Context context) {
        forApplication(context);
        stopped = true;
    }

    public static void resumePush(Context context) {
        forApplication(context);
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        forApplication(context);
        return stopped;
    }

    // Stand-in only (the SDK has no such getter): whether init(Context) ran in this Application.
    public static boolean isInitialized(Context context) {
        forApplication(context);
        return initialized;
    }
}
