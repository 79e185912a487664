// Stand-in for CameraX (androidx.camera, not served by any registry here): the error a capture
// callback is given. The stand-in device fails a capture only when a test asks
// (ImageCapture.nextFailure).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
}
