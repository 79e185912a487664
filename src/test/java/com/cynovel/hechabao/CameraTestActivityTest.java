/*
 * Runs CameraTestActivity under Robolectric, granting or refusing permissions on the application's
 * shadow for each test. Location reaches the screen in two ways. The first test feeds
 * LocationService through shadowed GPS status, location fixes and a geocoder. The other tests send
 * broadcasts with the action com.cynovel.hechabao.LocationService carrying the same extras. The
 * shutter helper taps the photo button and drains the main looper. Each test then reads either the
 * latest toast or the finished activity's result code 101 and its extras.
 */
package com.cynovel.hechabao;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.cynovel.hechabao.service.LocationService;
import com.cynovel.hechabao.utils.MyApplicaiton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

/** The field camera: permissions, the location it waits for, the shutter's checks and the saved photo. */
@RunWith(RobolectricTestRunner.class)
public class CameraTestActivityTest {
    /**
     * The cast gives access to setLat and setLng, which record the previous photo's position that
     * the shutter compares against.
     */
    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();

    private void grantAll() {
        shadowOf(app).grantPermissions(CAMERA, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE);
    }

    private static String text(CameraTestActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void shutter(CameraTestActivity activity) throws InterruptedException {
        // ButtonUtils ignores a tap within 500 ms (wall clock) of the last one.
        Thread.sleep(600);
        activity.findViewById(R.id.img_take_photo).performClick();
        // Draining the main looper runs the work behind the click, so the toast or result is in
        // place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The GNSS chip's report: `seen` GPS satellites with signal, the first `used` of them in the fix. */
    private static void satellites(LocationManager lm, int seen, int used) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int i = 0; i < seen; i++) {
            // The arguments give each satellite a GPS svid from 1 upward, fixed signal strength,
            // elevation and azimuth, and ephemeris and almanac data. Only the first `used`
            // satellites are marked as used in the fix, so satellites(lm, 4, 2) uses svids 1 and
            // 2.
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30f, 45f, 90f, true, true, i < used, false, 0f, false, 0f);
        }
        ((ShadowGpsLocationManager) Shadow.extract(lm)).simulateGpsStatus(builder.build());
        // Idling delivers the status callback to the listeners on the main thread before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(shadows = {ShadowGpsLocationManager.class, ShadowNetworkGeocoder.class})
    public void locationServiceFeedsTheScreenAndTheShutterSavesARotatedPhoto() throws Exception {
        grantAll();
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is registered before the activity starts, so the activity can find it
        // and listen to it.
        shadowOf(sensors).addSensor(accelerometer);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        CameraTestActivity activity = Robolectric.buildActivity(CameraTestActivity.class).setup().get();
        // With every permission granted, the activity starts LocationService on creation.
        // Robolectric does not run started services, so the test builds the service from that very
        // intent and calls startCommand itself.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "江苏省苏州市姑苏区平江路");
        address.setFeatureName("平江路附近");
        // The geocoder shadow returns this static list for any lookup.
        ShadowNetworkGeocoder.addresses = Collections.singletonList(address);

        // Four satellites heard, two of them in the fix.
        satellites(lm, 4, 2);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.301);
        fix.setLongitude(120.601);
        fix.setAltitude(8.0);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // Held in landscape, turned clockwise: the sensor angle is 270.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{9.81f, 0f, 0f}).build());
        // The address comes back from the geocoder's own thread, not the main one.
        StubBackend.idleUntil(() -> !text(activity, R.id.txt_address).isEmpty());
        // This checks that the geocoding call ran on a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), ShadowNetworkGeocoder.askedOn);
        assertEquals("GPS可用了", text(activity, R.id.txt_status));
        assertEquals("2", text(activity, R.id.txt_used_satellite));
        assertEquals("4", text(activity, R.id.txt_get_satellite));
        // Coordinates are shown with six decimals, so 31.301 appears as 31.301000.
        assertEquals("31.301000", text(activity, R.id.txt_latitude));
        assertEquals("120.601000", text(activity, R.id.txt_longitude));
        // The address shown is the address line and the feature name joined by a newline.
        assertEquals("江苏省苏州市姑苏区平江路\n平江路附近", text(activity, R.id.txt_address));

        // Two satellites in the fix are refused, and three further down are accepted, so the
        // minimum lies at three.
        shutter(activity);
        assertEquals("正在寻找卫星信号，暂时无法拍照，请到户外开阔地带。", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        satellites(lm, 4, 3);
        shutter(activity);
        assertTrue(activity.isFinishing());
        // A successful shot ends the screen with result code 101 and the photo's location data as
        // extras.
        assertEquals(101, shadowOf(activity).getResultCode());
        Bundle extras = shadowOf(activity).getResultIntent().getExtras();
        assertEquals(31.301, extras.getDouble("lat"), 0);
        assertEquals(120.601, extras.getDouble("lng"), 0);
        assertEquals(8.0, extras.getDouble("alt"), 0);
        assertEquals("江苏省苏州市姑苏区平江路\n平江路附近", extras.getString("address"));
        assertEquals(5f, extras.getFloat("locationAccuracy"), 0);
        assertEquals(3, extras.getInt("usedGpsSatelliteCount"));
        assertEquals(4, extras.getInt("getGpsSatelliteCount"));
        // The value 270 comes from the accelerometer event sent earlier.
        assertEquals(270, extras.getInt("screenOrientation"));
        // The stand-in camera's 640x480 frame, turned a quarter for the landscape hold.
        File photo = new File(extras.getString("path"));
        assertTrue(photo.getName().startsWith("IMG_") && photo.getName().endsWith(".jpg"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertEquals(480, size.outWidth);
        assertEquals(640, size.outHeight);
    }

    private static void location(int used, double lat, double lng, float accuracy) {
        // Limiting the broadcast to the app's package means only the app's own receivers get it.
        // The satellites seen are always two more than the satellites used.
        Intent intent = new Intent("com.cynovel.hechabao.LocationService").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("GPSEnable", true);
        intent.putExtra("usedGpsSatelliteCount", used);
        intent.putExtra("getGpsSatelliteCount", used + 2);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("locationAccuracy", accuracy);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shutterRefusesWithoutAGoodFix() throws Exception {
        grantAll();
        // The last photo was taken here.
        app.setLat(31.3);
        app.setLng(120.6);
        CameraTestActivity activity = Robolectric.buildActivity(CameraTestActivity.class).setup().get();

        // Each of the next four broadcasts breaks exactly one shutter rule: too few satellites in
        // the fix, a zero position, the previous photo's position, and accuracy above 15 m.
        location(2, 31.301, 120.601, 5f);
        shutter(activity);
        assertEquals("正在寻找卫星信号，暂时无法拍照，请到户外开阔地带。", ShadowToast.getTextOfLatestToast());

        location(5, 0, 0, 5f);
        shutter(activity);
        assertEquals("当前位置未获取到经纬度，请稍后拍照。", ShadowToast.getTextOfLatestToast());

        location(5, 31.3, 120.6, 5f);
        shutter(activity);
        assertEquals("当前照片的经纬度与上一张照片的一致，重新定位中。", ShadowToast.getTextOfLatestToast());

        location(5, 31.301, 120.601, 15.5f);
        shutter(activity);
        assertEquals("当前照片的定位精度较大，重新定位中。", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Exactly 15 m is good enough.
        location(5, 31.301, 120.601, 15f);
        shutter(activity);
        assertEquals(101, shadowOf(activity).getResultCode());
    }

    /** A failed capture or photo write gives the user the shutter back, as it was before the tap, and says so. */
    private static void shutterGivenBack(CameraTestActivity activity) {
        assertEquals("拍照失败，请重新拍照。", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_take_photo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cicle_progressBar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void aFailedCaptureOrPhotoWriteGivesTheShutterBack() throws Exception {
        grantAll();
        CameraTestActivity activity = Robolectric.buildActivity(CameraTestActivity.class).setup().get();
        location(5, 31.301, 120.601, 5f);

        // The next capture reports this exception instead of saving an image.
        ImageCapture.nextFailure = new ImageCaptureException();
        shutter(activity);
        shutterGivenBack(activity);

        // The photo's file name is taken by a folder for the next seconds, so writing the photo fails.
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        SimpleDateFormat second = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        long now = System.currentTimeMillis();
        for (int i = 0; i < 10; i++) {
            // Taking ten seconds from now covers the 600 ms pause in shutter and the capture
            // itself, whichever second the photo's name ends up with.
            assertTrue(new File(pictures, "IMG_" + second.format(new Date(now + i * 1000L)) + ".jpg").mkdir());
        }
        shutter(activity);
        shutterGivenBack(activity);
    }

    /** The user answers the last permission dialog the same for every permission asked, as the platform hands it back. */
    private static void answer(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        Intent data = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // dispatchRequestPermissionsResult is hidden, so it is called through reflection. It sends
        // the names and results on to the activity's onRequestPermissionsResult, as the platform
        // would.
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
    }

    @Test
    public void locationIsAskedForAtTheShutterAndRefusingItClosesTheScreen() throws Exception {
        // With only the camera granted, LocationService is not started at launch.
        shadowOf(app).grantPermissions(CAMERA);
        CameraTestActivity activity = Robolectric.buildActivity(CameraTestActivity.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedService());

        shutter(activity);
        // Tapping the shutter without location permission asks for both location permissions and
        // storage in a single request.
        assertArrayEquals(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        assertEquals(LocationService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertFalse(activity.isFinishing());

        // The earlier answer only delivered a result and did not grant anything on the
        // application's shadow, so the second tap asks again.
        shutter(activity);
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.showedToast("定位权限被拒绝了，无法使用该服务"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedCameraClosesTheScreen() {
        CameraTestActivity activity = Robolectric.buildActivity(CameraTestActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // With nothing granted, the camera permission is requested at launch under request code
        // 1024.
        assertEquals(1024, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);

        answer(activity, PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.showedToast("摄像头被拒绝了，无法使用该服务"));
        assertTrue(activity.isFinishing());
    }
}

