// Stand-in for CameraX (androidx.camera, not served by any registry here): makes metering points
// on a surface of the given size.
package androidx.camera.core;

public class SurfaceOrientedMeteringPointFactory {
    public SurfaceOrientedMeteringPointFactory(float width, float height) {
    }

    public MeteringPoint createPoint(float x, float y) {
        return new MeteringPoint();
    }
}
