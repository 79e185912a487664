// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk; its map view needs a
// device-only native library, so it cannot run on the JVM): the map's user-interface
// settings. The stand-in draws no logo or attribution and takes no gestures, so they change
// nothing.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {
    public void setLogoEnabled(boolean enabled) {
    }

    public void setAttributionEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setRotateVelocityAnimationEnabled(boolean enabled) {
    }

    public void setDoubleTapGesturesEnabled(boolean enabled) {
    }
}
