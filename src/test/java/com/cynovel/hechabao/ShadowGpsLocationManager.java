package com.cynovel.hechabao;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The GPS chip as an app targeting SDK 29 sees it: the platform keeps the GpsStatus calls for such
 * apps, but Robolectric's shadow refuses them above API 30. Satellites reported with
 * simulateGpsStatus reach the GpsStatus listeners and getGpsStatus.
 */
@Implements(LocationManager.class)
public class ShadowGpsLocationManager extends ShadowLocationManager {
    private final List<GpsStatus.Listener> gpsListeners = new ArrayList<>();
    private GnssStatus gnssStatus;

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        gpsListeners.add(listener);
        return true;
    }

    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        return ReflectionHelpers.callStaticMethod(GpsStatus.class, "create",
                ClassParameter.from(GnssStatus.class, gnssStatus), ClassParameter.from(int.class, 0));
    }

    /** A satellite report of the chip: listeners get GPS_EVENT_SATELLITE_STATUS. */
    public void simulateGpsStatus(GnssStatus status) {
        gnssStatus = status;
        for (GpsStatus.Listener listener : new ArrayList<>(gpsListeners)) {
            listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }
}
