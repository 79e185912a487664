// Stand-in for CameraX (androidx.camera, not served by any registry here): the base class of
// the use cases (Preview, ImageCapture) bound to a camera.
package androidx.camera.core;

public abstract class UseCase {
}
