// Stand-in for CameraX (androidx.camera, not served by any registry here): Camera2 interop, which
// passes Camera2 capture-request options to a use case. The stand-in device has no exposure or
// sensitivity to set, so the options change nothing.
package androidx.camera.camera2.interop;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.ImageCapture;

public final class Camera2Interop {

    public static final class Extender {
        public Extender(ImageCapture.Builder builder) {
        }

        public <ValueT> Extender setCaptureRequestOption(CaptureRequest.Key<ValueT> key, ValueT value) {
            return this;
        }
    }
}
