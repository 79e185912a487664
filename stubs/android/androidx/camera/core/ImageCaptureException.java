// Stand-in for CameraX (androidx.camera, not served by any registry here): the error a capture
// callback is given. The stand-in device never fails a capture.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
}
