/*
 * Robolectric test of PhotoPreviewActivity. A parcel with one JPEG photo and latitude, longitude,
 * compass and address fields is created on the backend through StandInData.newParcel, and its
 * photo is put on the application. The activity shows the image, the coordinates with six
 * decimals, a compass direction label, the time and the address. Its retake button finishes the
 * screen with result code 503.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.utils.MyApplicaiton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

/** The preview of a parcel photo, loaded from the stand-in; 重拍 asks RegisterActivity to retake. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    @Test
    public void showsThePhotoAndItsPlaceAndRetakeReturns503() throws Exception {
        // A LinkedHashMap keeps the fields in the order they are put.
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("reportParcelArea", "2.5");
        fields.put("lat", "31.3");
        fields.put("lng", "120.6");
        fields.put("compass", "200");
        fields.put("address", "平江路附近");
        ReportParcelBean parcel = StandInData.newParcel(backend.server, 1001, fields, StandInData.jpeg(app.getCacheDir(), "p.jpg"));
        PhotoBean photo = parcel.getPhotos().get(0);
        // As RegisterActivity does when a photo is tapped.
        app.setPhoto(photo);

        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.iv_photo);
        // The image loads asynchronously; the text fields are checked once it has arrived.
        StubBackend.idleUntil(() -> image.getDrawable() != null);
        // Coordinates are printed with six decimals, so 31.3 becomes 31.300000 and 120.6 becomes
        // 120.600000.
        assertEquals("31.300000", ((TextView) activity.findViewById(R.id.txt_latitude)).getText().toString());
        assertEquals("120.600000", ((TextView) activity.findViewById(R.id.txt_longitude)).getText().toString());
        assertEquals("南", ((TextView) activity.findViewById(R.id.txt_compass)).getText().toString());
        assertEquals(photo.getTime(), ((TextView) activity.findViewById(R.id.txt_time)).getText().toString());
        assertEquals("平江路附近", ((TextView) activity.findViewById(R.id.txt_address)).getText().toString());

        activity.findViewById(R.id.btn_rephoto).performClick();
        // 503 is the result code the retake button returns to its caller.
        assertEquals(503, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
