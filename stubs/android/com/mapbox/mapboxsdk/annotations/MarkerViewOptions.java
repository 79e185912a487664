// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk; its map view needs a
// device-only native library, so it cannot run on the JVM): the options of a MarkerView.
// The options hold one marker: getMarker() gives the same MarkerView that MapboxMap.addMarker
// puts on the map, so it can later be removed with removeMarker.
package com.mapbox.mapboxsdk.annotations;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class MarkerViewOptions {
    private final MarkerView marker = new MarkerView();

    public MarkerViewOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    // The stand-in draws nothing, so the anchor is not kept.
    public MarkerViewOptions anchor(float u, float v) {
        return this;
    }

    public MarkerViewOptions rotation(float rotation) {
        marker.rotation = rotation;
        return this;
    }

    public MarkerViewOptions icon(Icon icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerView getMarker() {
        return marker;
    }
}
