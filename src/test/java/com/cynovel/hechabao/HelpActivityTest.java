/*
 * Drives the help flow under Robolectric. The register form's help button starts HelpActivity, and
 * the test builds that screen from the captured intent. It checks that the VideoView was given a
 * path ending in the help video and was told to start. It then fetches that same path through the
 * app's shared OkHttp client from the StubBackend rule's server, checks that the answer is an MP4,
 * and finishes with the back button.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import com.cynovel.hechabao.utils.MyApplicaiton;
import com.cynovel.hechabao.utils.OkHttpsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

/** 帮助 on the parcel form: the help screen plays the help video from its address; the stand-in serves that address. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    @Test
    public void playsHelpVideoAndBackCloses() throws Exception {
        // 帮助 on the parcel form opens it.
        MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();
        // Both values are built from backend.server, which lets the video path fetched below be
        // answered by the StubBackend rule's server.
        app.setProject(StandInData.project(backend.server));
        app.setFbBean(StandInData.fb(backend.server, 1001));
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        form.findViewById(R.id.btn_help).performClick();
        Intent help = shadowOf(form).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

        // Building the activity from the captured intent passes along whatever extras the form put
        // into it.
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.vv_help));
        String path = video.getVideoPath();
        // The path is passed as the failure message, so a mismatch shows the actual path.
        assertTrue(path, path.endsWith("/help/video001.mp4"));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The address answers an MP4 through the setting.
        try (Response response = OkHttpsUtils.getClient().newCall(new Request.Builder().url(path).build()).execute()) {
            assertEquals(200, response.code());
            assertEquals("video/mp4", response.header("Content-Type"));
            // An MP4 file opens with a box whose first four bytes are its size and whose next four
            // are its type, "ftyp". So bytes 4 to 7 identify the format whatever the file's
            // length.
            byte[] head = Arrays.copyOfRange(response.body().bytes(), 4, 8);
            assertArrayEquals("ftyp".getBytes("US-ASCII"), head);
        }

        // Back only finishes the screen; it starts nothing else.
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
