// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk; its map view needs a
// device-only native library, so it cannot run on the JVM): the SDK entry point,
// which keeps the access token.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;

    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    public static Mapbox getInstance(Context context, String accessToken) {
        instance = new Mapbox(accessToken);
        return instance;
    }

    public static String getAccessToken() {
        return instance.accessToken;
    }
}
