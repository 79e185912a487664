/*
 * Robolectric tests of PhotoDistributionMapActivity, which shows a parcel's photos as Mapbox
 * markers above a RecyclerView strip. The tests seed a parcel with photos through StandInData and
 * put its ReportParcelBean on the application. They build the activity and capture the MapboxMap
 * through getMapAsync. Markers are told apart by icon id: each photo gets a plain marker, and a
 * second icon marks the highlighted photo, with the camera centred on it. Tapping a strip item
 * moves the highlight and the camera, and the view button opens the read-only preview. The second
 * test follows the MapView through the activity lifecycle.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynovel.hechabao.bean.PhotoBean;
import com.cynovel.hechabao.bean.ReportParcelBean;
import com.cynovel.hechabao.utils.MyApplicaiton;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerView;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The photo map of one parcel, handed the parcel as PhotographRecordActivity does. */
@RunWith(RobolectricTestRunner.class)
public class PhotoDistributionMapActivityTest {
    @Rule
    public StubBackend backend = new StubBackend();

    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    /**
     * Markers are matched on icon id, against ids the test builds from the same mipmap resources
     * through IconFactory; every matched marker is cast to MarkerView.
     */
    private static List<MarkerView> withIcon(MapboxMap map, String iconId) {
        List<MarkerView> result = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.getIcon().getId().equals(iconId)) {
                result.add((MarkerView) marker);
            }
        }
        return result;
    }

    private static void assertAt(PhotoBean photo, MarkerView marker) {
        assertEquals(photo.getLat(), marker.getPosition().getLatitude(), 1e-9);
        assertEquals(photo.getLng(), marker.getPosition().getLongitude(), 1e-9);
        // Positions are compared to 1e-9 degrees; the rotation must equal the photo's compass
        // bearing to 1e-6.
        assertEquals(photo.getCompass(), marker.getRotation(), 1e-6);
    }

    private static void assertCameraOn(PhotoBean photo, MapboxMap map) {
        CameraPosition camera = map.getCameraPosition();
        assertEquals(photo.getLat(), camera.target.getLatitude(), 1e-9);
        assertEquals(photo.getLng(), camera.target.getLongitude(), 1e-9);
        // The zoom must be exactly 15.
        assertEquals(15, camera.zoom, 0);
    }

    @Test
    public void showsOneMarkerPerPhotoHighlightsAndFollowsTheStrip() throws Exception {
        // The first photo is red at bearing 10. The next two are green and blue, each 0.01 degree
        // further in latitude and longitude, at bearings 100 and 200.
        int parcel = StandInData.firstPhoto(1001, 2.5, 101, "东头", 31.3, 120.6, 10f, "东林村", java.awt.Color.RED)
                .getIntValue("tableReportParcelId");
        StandInData.nextPhoto(parcel, 31.31, 120.61, 100f, "东林村东", java.awt.Color.GREEN);
        StandInData.nextPhoto(parcel, 31.32, 120.62, 200f, "东林村南", java.awt.Color.BLUE);
        // The parcel is submitted before parcelBean reads it back, and the loop below relies on
        // getPhotos keeping the order in which the photos were added.
        StandInData.submit(parcel, 2.5, 101, "东头");
        ReportParcelBean bean = StandInData.parcelBean(backend.server, parcel);
        app.setReportParcel(bean);
        List<PhotoBean> photos = bean.getPhotos();

        PhotoDistributionMapActivity activity = Robolectric.buildActivity(PhotoDistributionMapActivity.class).setup().get();
        // A one-element array lets the callback hand out the map; it is filled only once the
        // looper runs.
        MapboxMap[] map = new MapboxMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(MapboxMap mapboxMap) {
                map[0] = mapboxMap;
            }
        });
        // Running the main looper for 100 ms delivers onMapReady and lets the activity add its
        // markers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        String accor = IconFactory.getInstance(activity).fromResource(R.mipmap.accor).getId();
        String accor2 = IconFactory.getInstance(activity).fromResource(R.mipmap.accor2).getId();
        List<MarkerView> plain = withIcon(map[0], accor);
        // The three plain markers follow the photo order, and the first photo also carries the
        // highlight marker, making four in all.
        assertEquals(3, plain.size());
        for (int i = 0; i < 3; i++) {
            assertAt(photos.get(i), plain.get(i));
        }
        assertEquals(1, withIcon(map[0], accor2).size());
        assertAt(photos.get(0), withIcon(map[0], accor2).get(0));
        assertCameraOn(photos.get(0), map[0]);

        RecyclerView strip = activity.findViewById(R.id.recyclerView);
        assertEquals(3, strip.getChildCount());
        // Tapping the third image moves the only highlight marker to that photo and recentres the
        // camera, keeping four markers. That item takes the selected background colour, and the
        // first item ends up with none or a transparent one.
        strip.getChildAt(2).findViewById(R.id.img_photo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(4, map[0].getMarkers().size());
        assertEquals(1, withIcon(map[0], accor2).size());
        assertAt(photos.get(2), withIcon(map[0], accor2).get(0));
        assertCameraOn(photos.get(2), map[0]);
        assertEquals(Color.parseColor("#35C878"), ((ColorDrawable) strip.getChildAt(2).getBackground()).getColor());
        View first = strip.getChildAt(0);
        assertTrue(first.getBackground() == null || ((ColorDrawable) first.getBackground()).getColor() == Color.TRANSPARENT);

        // The view button on the second item stores that photo on the application before starting
        // the preview.
        strip.getChildAt(1).findViewById(R.id.img_view).performClick();
        assertEquals(PhotoPreviewNoRephotoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(photos.get(1).getPhotoId(), app.getPhoto().getPhotoId());
    }

    @Test
    public void parcelWithoutPhotosOpensAnEmptyMapThatFollowsTheScreensLifecycle() throws Exception {
        ReportParcelBean bean = StandInData.parcelBean(backend.server, StandInData.parcel(1001, 1.25, 102, "西头"));
        // The photo list is replaced by an empty one, so the map has nothing to mark and the strip
        // has no items.
        bean.setPhotos(new ArrayList<>());
        app.setReportParcel(bean);

        ActivityController<PhotoDistributionMapActivity> controller = Robolectric.buildActivity(PhotoDistributionMapActivity.class).setup();
        MapView view = controller.get().findViewById(R.id.mapView);
        MapboxMap[] map = new MapboxMap[1];
        view.getMapAsync(mapboxMap -> map[0] = mapboxMap);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(map[0].getMarkers().isEmpty());
        assertEquals(0, ((RecyclerView) controller.get().findViewById(R.id.recyclerView)).getChildCount());
        // setup has resumed the activity, so the MapView must be started and resumed. Each
        // controller step below must reach it, ending with destroy.
        assertTrue(view.isStarted() && view.isResumed());

        controller.pause();
        assertFalse(view.isResumed());
        controller.stop();
        assertFalse(view.isStarted());
        controller.start().resume();
        assertTrue(view.isStarted() && view.isResumed());
        controller.pause().stop().destroy();
        assertTrue(view.isDestroyed());
    }
}
