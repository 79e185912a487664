package com.cynovel.hechabao;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The GPS chip as an app targeting SDK 29 sees it: the platform serves the GpsStatus calls to apps
 * targeting SDK 30 or lower (this app targets 29) on every Android version, but Robolectric's
 * shadow refuses them above API 30 whatever the target. This shadow applies the platform's rule.
 * Satellites reported with simulateGpsStatus reach the GpsStatus listeners and getGpsStatus.
 */
@Implements(LocationManager.class)
public class ShadowGpsLocationManager extends ShadowLocationManager {
    /**
     * A set, so registering the same listener twice keeps one entry; linked, so listeners are told
     * in the order they were added.
     */
    private final Set<GpsStatus.Listener> gpsListeners = new LinkedHashSet<>();
    private GnssStatus gnssStatus;

    @Implementation
    @Override
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        // The platform's rule: an app targeting 30 or lower keeps the GpsStatus calls, and above
        // that they throw as Robolectric's own shadow does.
        if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > 30) {
            throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
        }
        gpsListeners.add(listener);
        return true;
    }

    @Implementation
    @Override
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
        gpsListeners.remove(listener);
    }

    @Override
    public List<GpsStatus.Listener> getGpsStatusListeners() {
        // A copy, so a listener that removes itself while simulateGpsStatus is telling listeners
        // does not disturb the loop.
        return new ArrayList<>(gpsListeners);
    }

    @Implementation
    protected GpsStatus getGpsStatus(GpsStatus status) {
        // The status passed in is not reused; a new one is built from the last GnssStatus
        // reported.
        return ReflectionHelpers.callStaticMethod(GpsStatus.class, "create",
                ClassParameter.from(GnssStatus.class, gnssStatus), ClassParameter.from(int.class, 0));
    }

    /** A satellite report of the chip: listeners get GPS_EVENT_SATELLITE_STATUS. */
    public void simulateGpsStatus(GnssStatus status) {
        // Stored before the listeners are told, so a listener that calls getGpsStatus from
        // onGpsStatusChanged sees the new satellites.
        gnssStatus = status;
        for (GpsStatus.Listener listener : getGpsStatusListeners()) {
            listener.onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
        }
    }
}
