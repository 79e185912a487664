/*
 * Tests LocationService2 against shadowed location classes. ShadowGpsLocationManager delivers GNSS
 * status, and ShadowNetworkGeocoder returns preset addresses and records the thread that asked it.
 * Once started, the service listens for GPS status and writes GPS state and satellite counts into
 * private MyApplicaiton fields, read here by reflection. It broadcasts each fix with its geocoded
 * address under one action. Fine location is granted and the GPS provider state is set before the
 * service starts.
 */
package com.cynovel.hechabao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.cynovel.hechabao.service.LocationService2;
import com.cynovel.hechabao.utils.MyApplicaiton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The second location service: GPS state and satellites kept in MyApplicaiton, each fix broadcast. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowGpsLocationManager.class, ShadowNetworkGeocoder.class})
public class LocationService2Test {
    private final MyApplicaiton app = (MyApplicaiton) RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    // Reads a private MyApplicaiton field by name, so renaming that field breaks these tests
    // without any compile error.
    private <T> T kept(String field) {
        return ReflectionHelpers.getField(app, field);
    }

    /** What the platform's GPS engine reports to the GpsStatus listeners: satellites of which the first ones are used in the fix. */
    private void satellites(int count, int usedInFix) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int i = 1; i <= count; i++) {
            // Only the used-in-fix flag varies; elevation, azimuth and signal strength stay fixed
            // because only the counts are checked.
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i, 30f, 45f, 90f, true, true, i <= usedInFix, false, 0f, false, 0f);
        }
        ((ShadowGpsLocationManager) Shadow.extract(locationManager)).simulateGpsStatus(builder.build());
    }

    @Test
    public void followsGpsKeepsStateAndSatellitesAndBroadcastsEachFix() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<Intent> fixes = new ArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fixes.add(intent);
            }
        }, new IntentFilter("com.cynovel.nograin.LocationService"));

        ServiceController<LocationService2> controller = Robolectric.buildService(LocationService2.class).create().startCommand(0, 1);
        LocationService2 service = controller.get();
        // Starting the service with the provider enabled records true in GPSEnable and registers
        // the service itself as a status listener.
        assertTrue(this.<Boolean>kept("GPSEnable"));
        assertTrue(shadowOf(locationManager).getGpsStatusListeners().contains(service));

        satellites(7, 4);
        // Seven reported satellites with four in the fix are kept as a total of 7 and a used count
        // of 4.
        assertEquals(Integer.valueOf(7), this.<Integer>kept("getGpsSatelliteCount"));
        assertEquals(Integer.valueOf(4), this.<Integer>kept("usedGpsSatelliteCount"));

        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "江苏省苏州市姑苏区");
        address.setAddressLine(1, "平江路");
        address.setFeatureName("平江路附近");
        // The expected address extra shows the address lines joined by newlines with the feature
        // name appended.
        ShadowNetworkGeocoder.addresses = Collections.singletonList(address);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2987);
        fix.setLongitude(120.5851);
        fix.setAltitude(12.5);
        fix.setAccuracy(4.5f);
        fix.setTime(1718000000000L);
        shadowOf(locationManager).simulateLocation(fix);
        // Each fix is broadcast from the geocoder's own thread, through the main one.
        StubBackend.idleUntil(() -> fixes.size() == 1);
        // The geocoder is asked off the main thread, yet the broadcast only arrives as the main
        // looper is idled.
        assertNotSame(Looper.getMainLooper().getThread(), ShadowNetworkGeocoder.askedOn);
        fix.setLatitude(31.2990);
        shadowOf(locationManager).simulateLocation(fix);
        StubBackend.idleUntil(() -> fixes.size() == 2);

        Intent first = fixes.get(0);
        assertEquals("江苏省苏州市姑苏区\n平江路\n平江路附近", first.getStringExtra("address"));
        assertEquals(31.2987, first.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(120.5851, first.getDoubleExtra("lng", 0), 1e-9);
        assertEquals(12.5, first.getDoubleExtra("alt", 0), 1e-9);
        assertEquals(4.5f, first.getFloatExtra("locationAccuracy", 0), 0);
        // The time extra is formatted in the default time zone, so the expected value is built the
        // same way rather than hard-coded.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(1718000000000L), first.getStringExtra("lastLocationTime"));
        assertEquals(31.2990, fixes.get(1).getDoubleExtra("lat", 0), 1e-9);

        // After destroy the service reports GPS off, and a further fix produces no third
        // broadcast.
        controller.destroy();
        assertFalse(this.<Boolean>kept("GPSEnable"));
        fix.setLatitude(31.3);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, fixes.size());
    }

    @Test
    public void gpsOffAtTheStartIsKeptAndFollowedOnceTurnedOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Setting true first shows that the service overwrites the kept flag with the provider's
        // actual state.
        app.setGPSEnable(true);

        Robolectric.buildService(LocationService2.class).create().startCommand(0, 1);
        assertFalse(this.<Boolean>kept("GPSEnable"));

        // The user turns GPS on.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Turning the provider on after start is picked up: the satellite update and the fix that
        // follow set GPSEnable back to true.
        satellites(5, 3);
        assertEquals(Integer.valueOf(3), this.<Integer>kept("usedGpsSatelliteCount"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2987);
        fix.setLongitude(120.5851);
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(this.<Boolean>kept("GPSEnable"));
    }
}
