// Stand-in for CameraX (androidx.camera, not served by any registry here): the controls of a bound
// camera. The app keeps it but calls nothing on it.
package androidx.camera.core;

public interface CameraControl {
}
