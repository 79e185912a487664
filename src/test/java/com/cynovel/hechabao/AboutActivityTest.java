/*
 * Starts AboutActivity under Robolectric and reads the version name from the package manager. It
 * checks the app-name label and the "V"-prefixed version label, then clicks the back button and
 * expects the activity to be finishing.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about page shows the app name and "V" + the version; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsNameAndVersionAndBackCloses() throws Exception {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;

        assertEquals("禾查宝", ((TextView) activity.findViewById(R.id.txt_app_name)).getText().toString());
        // This pins the build's versionName to 1.0, so raising the version in the build also means
        // changing this expected value.
        assertEquals("V1.0", "V" + versionName);
        // The label must be built from the installed package's versionName, not from a fixed
        // string.
        assertEquals("V" + versionName, ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
