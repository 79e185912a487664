// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk; its map view needs a
// device-only native library, so it cannot run on the JVM): a marker drawn as a view,
// which can be rotated.
package com.mapbox.mapboxsdk.annotations;

public class MarkerView extends Marker {
    float rotation;

    public float getRotation() {
        return rotation;
    }
}
