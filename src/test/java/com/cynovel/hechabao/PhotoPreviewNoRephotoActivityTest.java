/*
 * Robolectric tests of PhotoPreviewNoRephotoActivity, the photo preview without a retake button.
 * open passes a photo JSONObject through fastjson into a PhotoBean, stores it on the application
 * and builds the activity, so a test can change one field and open again. The first test checks
 * the loaded image's colour, the six-decimal coordinates, the compass sector, the time and the
 * address, then closes the screen. The second test checks compass values on both sides of sector
 * borders.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.utils.MyApplicaiton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.Color;

/** The read-only photo preview, handed the photo as the photo map does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPreviewNoRephotoActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    private PhotoPreviewNoRephotoActivity open(JSONObject photo) {
        // Each call parses a new PhotoBean from the JSON text, so a change to the JSONObject in
        // the loop shows up on the next open.
        app.setPhoto(JSON.parseObject(photo.toJSONString(), PhotoBean.class));
        return Robolectric.buildActivity(PhotoPreviewNoRephotoActivity.class).setup().get();
    }

    private static String text(PhotoPreviewNoRephotoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePhotoFromTheStandInWithItsPositionSectorTimeAndAddressAndCloses() throws Exception {
        JSONObject photo = StandInData.firstPhoto(1001, 2.5, 101, "东头", 31.2987654, 120.5851234, 100f, "金桥镇东林村", Color.BLUE);

        PhotoPreviewNoRephotoActivity activity = open(photo);

        ImageView image = activity.findViewById(R.id.iv_photo);
        // The test waits for a BitmapDrawable specifically so the cast below holds; reading real
        // pixels relies on the native graphics mode.
        StubBackend.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // The photo was drawn blue. In ARGB, blue is the low byte and red is bits 16 to 23, so the
        // centre pixel needs blue above 200 and red below 60.
        assertTrue(Integer.toHexString(pixel), (pixel & 0xff) > 200 && (pixel >> 16 & 0xff) < 60);
        // Six decimals: 31.2987654 shows as 31.298765 and 120.5851234 as 120.585123.
        assertEquals("31.298765", text(activity, R.id.txt_latitude));
        assertEquals("120.585123", text(activity, R.id.txt_longitude));
        assertEquals("东", text(activity, R.id.txt_compass));
        assertEquals(photo.getString("time"), text(activity, R.id.txt_time));
        assertEquals("金桥镇东林村", text(activity, R.id.txt_address));

        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void compassSectorsAreCentredOnTheEightDirections() throws Exception {
        JSONObject photo = StandInData.firstPhoto(1001, 2.5, 101, "东头", 31.3, 120.6, 0f, "东林村", Color.BLUE);
        // Each sector is 45 degrees wide, centred on a direction. 337.5 and 22.4 land in the same
        // sector as 0, while 22.5 already lands in the next one. 157.5 and 202.4 share the sector
        // around 180, and 292.5 and 337.4 share the sector around 315.
        double[] compass = {337.5, 22.4, 22.5, 157.5, 202.4, 292.5, 337.4};
        String[] sector = {"北", "北", "东北", "南", "南", "西北", "西北"};
        for (int i = 0; i < compass.length; i++) {
            photo.put("compass", compass[i]);
            // The angle is part of the failure message, so a wrong sector names its input.
            assertEquals(compass[i] + "°", sector[i], text(open(photo), R.id.txt_compass));
        }
    }
}
