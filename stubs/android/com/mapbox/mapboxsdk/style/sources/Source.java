// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk; its map view needs a
// device-only native library, so it cannot run on the JVM): the base of the map's
// data sources.
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {
    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
