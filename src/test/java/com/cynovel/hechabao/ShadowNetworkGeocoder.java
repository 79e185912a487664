package com.cynovel.hechabao;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;

/**
 * The platform's geocoder, which asks a network service and may block for seconds: every geocoder
 * answers with the addresses set here and notes the thread that asked.
 */
@Implements(Geocoder.class)
public class ShadowNetworkGeocoder {
    /**
     * Static, so it is shared by every Geocoder and stays as set from one test to the next unless
     * a test sets it again.
     */
    static List<Address> addresses = Collections.emptyList();
    /**
     * Volatile because it is written on whichever thread asked and read by the test's thread.
     */
    static volatile Thread askedOn;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        askedOn = Thread.currentThread();
        return addresses;
    }
}
