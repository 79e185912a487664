// Stand-in for CameraX (androidx.camera, not served by any registry here): a point for focus and
// metering.
package androidx.camera.core;

public class MeteringPoint {
}
