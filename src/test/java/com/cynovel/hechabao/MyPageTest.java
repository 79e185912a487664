/*
 * Robolectric tests of the signed-in farmer's MyActivity screen, each run against a fresh
 * StubBackend and the shared MyApplicaiton instance. myPage reaches the screen the way the app
 * does: Flow.signIn builds the intent that opens MainActivity, the bottom-bar My tab is clicked,
 * and the activity MainActivity starts next is built as MyActivity. The tests click buttons,
 * confirm AlertDialogs and feed activity results. They then check the next started intent, toasts,
 * SessionManager's saved accounts, shared preferences, the application's farmer and project, and
 * the backend's store and request count. assertBackAtLogin holds the checks shared by every path
 * that ends at the login screen.
 */
package com.cynovel.hechabao;

import static com.cynovel.hechabao.Flow.assertStarted;
import static com.cynovel.hechabao.Flow.next;
import static com.cynovel.hechabao.Flow.open;
import static com.cynovel.hechabao.Flow.signIn;
import static com.cynovel.hechabao.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/** My page (MyActivity) of a signed-in farmer: account, tabs, links, sign-out, log-off, push and notification switches. */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {
    /**
     * A new StubBackend for each test; its server is queried below for the stored log-off state
     * and for how many requests arrived.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Cast to MyApplicaiton so the tests can read getFarmer and getProject after a sign-out.
     */
    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    /**
     * The remember flag is passed to Flow.signIn; the sign-out tests pass true so that
     * SessionManager holds an account for the click to remove.
     */
    private MyActivity myPage(boolean remember) {
        MainActivity main = open(MainActivity.class, signIn("张三", "13800000000", remember));
        // MyActivity is not built directly here; it is opened with the intent MainActivity sends
        // when its My tab is clicked.
        main.findViewById(R.id.rbtn_my).performClick();
        return open(MyActivity.class, next(main));
    }

    private static void assertBackAtLogin(MyActivity my, Intent intent) {
        assertStarted(LoginActivity.class, intent);
        // Both flags are needed together, because CLEAR_TASK only takes effect with NEW_TASK;
        // assertEquals also fails if any other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        // Starting the login screen is not enough: MyActivity must finish itself as well.
        assertTrue(my.isFinishing());
    }

    @Test
    public void showsTheAccountAndOpensTabsAndPagesAndSwitchesPush() {
        MyActivity my = myPage(false);
        View screen = my.findViewById(R.id.rl_main);
        assertEquals("张三", text(screen, R.id.txt_name));
        assertEquals("13800000000", text(screen, R.id.txt_phone));
        // The version label is compared with a literal, so changing the app's version text breaks
        // this assertion.
        assertEquals("V1.0", text(screen, R.id.txt_version));
        assertEquals(View.VISIBLE, my.findViewById(R.id.rg_bottom).getVisibility());

        my.findViewById(R.id.btn_about).performClick();
        assertStarted(AboutActivity.class, shadowOf(my).getNextStartedActivity());
        my.findViewById(R.id.btn_privacy).performClick();
        assertStarted(PrivacyActivity.class, shadowOf(my).getNextStartedActivity());

        Switch push = my.findViewById(R.id.sw_push);
        // setChecked fires the switch's change listener directly, with no dialog; isPushStopped
        // reads the state back from the JPush SDK after each toggle.
        push.setChecked(false);
        assertTrue(JPushInterface.isPushStopped(app));
        push.setChecked(true);
        assertFalse(JPushInterface.isPushStopped(app));

        // Each of the three other tabs starts its own activity, and by the end of these clicks
        // MyActivity is finishing.
        my.findViewById(R.id.rbtn_home).performClick();
        assertStarted(MainActivity.class, shadowOf(my).getNextStartedActivity());
        my.findViewById(R.id.rbtn_photograph).performClick();
        assertStarted(ReportActivity.class, shadowOf(my).getNextStartedActivity());
        my.findViewById(R.id.rbtn_sign).performClick();
        assertStarted(SignListActivity.class, shadowOf(my).getNextStartedActivity());
        assertTrue(my.isFinishing());
    }

    @Test
    public void signOutForgetsTheAccountsButKeepsTheConsent() {
        // The consent flag is written before the screen opens, so the test can show that sign-out
        // clears the accounts but leaves this entry in place.
        app.getSharedPreferences("file", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).apply();
        MyActivity my = myPage(true);
        // This guard proves an account was saved, so the empty list checked after sign-out comes
        // from the click.
        assertEquals("张三", new SessionManager(app).getAccounts().get(0).getName());

        my.findViewById(R.id.btn_logout).performClick();

        assertBackAtLogin(my, shadowOf(my).getNextStartedActivity());
        assertTrue(new SessionManager(app).getAccounts().isEmpty());
        assertTrue(app.getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("AGREE", false));
        assertNull(app.getFarmer());
        assertNull(app.getProject());
    }

    @Test
    public void logOffEndsTheAccountForGood() {
        MyActivity my = myPage(false);
        // Log-off only asks for confirmation at first; the request is sent when the positive
        // button of the latest AlertDialog is clicked.
        my.findViewById(R.id.btn_logOff).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要注销账号？", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertBackAtLogin(my, next(my));
        assertEquals("账号注销成功", ShadowToast.getTextOfLatestToast());
        // The log-off has to reach the backend's store, not only clear the client session.
        assertTrue(backend.server.store().isLoggedOff(1));

        // A new LoginActivity with the same credentials shows that the log-off lasts: the reply
        // shows a toast and no next activity is started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_username)).setText("张三");
        ((EditText) login.findViewById(R.id.txt_password)).setText("13800000000");
        login.findViewById(R.id.btn_login).performClick();
        // The login reply arrives asynchronously, so the test waits for its toast before checking
        // that nothing was started.
        StubBackend.idleUntil(() -> "该账号已注销".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logOffOfAStaffUserFailsWithoutACall() {
        // A staff account is signed in without going through MainActivity, and MyActivity is built
        // directly.
        signIn("admin", "123456");
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The request count is read before the click, so the equality below proves that the failed
        // log-off sent no request.
        int calls = backend.server.requestCount();
        my.findViewById(R.id.btn_logOff).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any posted work before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("账号注销失败", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, backend.server.requestCount());
        // On this failure the screen stays open.
        assertFalse(my.isFinishing());
    }

    @Test
    public void notificationsTurnedOffInSettingsSignOut() {
        MyActivity my = myPage(true);
        // The notification switch starts checked; clicking it opens a confirmation dialog before
        // anything else happens.
        Switch remind = my.findViewById(R.id.sw_recommend);
        assertTrue(remind.isChecked());
        remind.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否关闭推送消息提醒？", shadowOf(confirm).getTitle().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming starts the system notification settings for this package with request code 2
        // and waits for a result.
        ShadowActivity.IntentForResult settings = shadowOf(my).getNextStartedActivityForResult();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.intent.getAction());
        assertEquals(app.getPackageName(), settings.intent.getStringExtra("android.provider.extra.APP_PACKAGE"));
        assertEquals(2, settings.requestCode);

        // Notifications are turned off in the shadow NotificationManager before the result comes
        // back. On that result MyActivity returns to login, and the accounts and farmer are
        // cleared just as after sign-out.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        shadowOf(my).receiveResult(settings.intent, 0, null);

        assertBackAtLogin(my, shadowOf(my).getNextStartedActivity());
        assertTrue(new SessionManager(app).getAccounts().isEmpty());
        assertNull(app.getFarmer());
    }
}
