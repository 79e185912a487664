/*
 * Tests InitActivity as started from the package's launch intent. When no consent is stored in the
 * "file" preferences, the screen shows a privacy dialog, and the tests cover its agree, disagree,
 * skip and policy-link controls. Agreeing stores AGREE, initialises JPush and moves to
 * LoginActivity. With consent already stored, the application initialises JPush in onCreate and
 * the screen goes to login without a dialog. Disagreeing is checked by catching System.exit with a
 * temporary security manager.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cynovel.hechabao.utils.MyApplicaiton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** Privacy consent on the launcher screen, started from the manifest's launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Asserts that the manifest's launcher intent targets InitActivity, so each test starts the
     * screen as the system would.
     */
    private ActivityController<InitActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(InitActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(InitActivity.class, launcher).setup();
    }

    /**
     * Consent is the AGREE flag in the private preferences file named "file"; it reads false when
     * it was never written.
     */
    private boolean agreed() {
        return app.getSharedPreferences("file", Context.MODE_PRIVATE).getBoolean("AGREE", false);
    }

    @Test
    public void agreeStoresConsentStartsPushAndOpensLogin() {
        InitActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策授权提示", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Push is not initialised before consent.
        assertFalse(JPushInterface.isInitialized(app));

        dialog.findViewById(R.id.btn_agree).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(agreed());
        assertTrue(JPushInterface.isInitialized(app));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartGoesStraightToLoginAndAppStartsPush() {
        app.getSharedPreferences("file", Context.MODE_PRIVATE).edit().putBoolean("AGREE", true).apply();
        ((MyApplicaiton) app).onCreate();
        assertTrue(JPushInterface.isInitialized(app));

        InitActivity activity = launch().get();

        // No dialog was shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensLoginWithoutConsent() {
        InitActivity activity = launch().get();
        activity.findViewById(R.id.txt_skip).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Skip opens login but, unlike agreeing, keeps this screen open and stores no consent.
        assertFalse(activity.isFinishing());
        assertFalse(agreed());
    }

    @Test
    public void policyLinkOpensPrivacyPage() {
        InitActivity activity = launch().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content2);
        Spanned text = (Spanned) content.getText();
        // The policy link is the first clickable span in the second content text. Its covered text
        // is checked first, so the click hits the intended span.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());

        spans[0].onClick(content);

        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeEndsTheApp() {
        launch();
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // This manager records the exit code and turns System.exit into a SecurityException.
        // checkPermission is left empty so every other check passes, and the previous manager is
        // restored in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        } catch (RuntimeException expected) {
            // System.exit was called; android:onClick wraps the exception
        } finally {
            System.setSecurityManager(previous);
        }
        // The status stays -1 unless exit was attempted, so 0 shows that exit(0) was called.
        assertEquals(0, status[0]);
        assertFalse(agreed());
    }
}
