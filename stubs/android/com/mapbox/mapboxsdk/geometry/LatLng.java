// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk; its map view needs a
// device-only native library, so it cannot run on the JVM): a position in degrees.
package com.mapbox.mapboxsdk.geometry;

/**
 * No equals or hashCode here, so two positions with the same degrees compare unequal, unlike the
 * SDK's LatLng, which compares by value.
 */
public class LatLng {
    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

}
