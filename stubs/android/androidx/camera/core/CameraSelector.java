// Stand-in for CameraX (androidx.camera, not served by any registry here): the choice of lens.
// The stand-in device has one camera, so the choice changes nothing.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public static final class Builder {
        public Builder requireLensFacing(int lensFacing) {
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector();
        }
    }
}
