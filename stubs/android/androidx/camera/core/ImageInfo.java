// Stand-in for CameraX (androidx.camera, not served by any registry here): what is known about a
// captured image.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
