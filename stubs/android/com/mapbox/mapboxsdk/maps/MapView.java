// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk; its map view needs a
// device-only native library, so it cannot run on the JVM): the view that shows the map.
// It draws nothing; getMapAsync hands its one MapboxMap to the callback on the main looper.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final MapboxMap mapboxMap = new MapboxMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mapboxMap);
            }
        });
    }
}
