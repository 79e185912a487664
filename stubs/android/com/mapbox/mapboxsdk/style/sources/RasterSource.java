// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.mapboxsdk; its map view needs a
// device-only native library, so it cannot run on the JVM): a source of raster tiles.
// The stand-in loads no tiles; it keeps its tile set and tile size.
package com.mapbox.mapboxsdk.style.sources;

public class RasterSource extends Source {
    private final TileSet tileSet;
    private final int tileSize;

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }
}
