// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk; its map view needs a
// device-only native library, so it cannot run on the JVM): makes marker icons. An icon
// made from a resource gets an id from that resource, so two icons of the same image share it.
package com.mapbox.mapboxsdk.annotations;

import android.content.Context;
import android.graphics.BitmapFactory;

public final class IconFactory {
    private final Context context;

    private IconFactory(Context context) {
        this.context = context;
    }

    /**
     * Makes a new factory on every call, unlike the SDK, which keeps one shared instance.
     */
    public static IconFactory getInstance(Context context) {
        return new IconFactory(context.getApplicationContext());
    }

    public Icon fromResource(int resourceId) {
        return new Icon("icon_resource_" + resourceId, BitmapFactory.decodeResource(context.getResources(), resourceId));
    }
}
