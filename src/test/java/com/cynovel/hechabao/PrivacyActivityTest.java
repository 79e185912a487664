/*
 * Opens PrivacyActivity under Robolectric and checks that its WebView loaded the bundled
 * privacy.html asset. It also checks that the asset holds two expected phrases, then taps back and
 * expects the activity to finish.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The privacy policy page shows the consent dialog's wording from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {
    @Test
    public void showsPolicyPageAndBackCloses() throws Exception {
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        WebView web = activity.findViewById(R.id.wv_privacy);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy.html", url);
        try (InputStream in = activity.getAssets().open("privacy.html")) {
            // The \\A delimiter makes Scanner return the whole stream as one token, decoded as
            // UTF-8 so the Chinese phrases match.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue(page.contains("隐私政策授权提示"));
            assertTrue(page.contains("帮助您了解我们所提供的服务以及我们收集您个人信息的情况"));
        }

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
