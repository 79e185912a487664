// Stand-in for CameraX (androidx.camera, not served by any registry here): a focus and metering
// action. The app builds one but never starts it, and the stand-in device has no focus.
package androidx.camera.core;

import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    public static final int FLAG_AF = 1;

    public static class Builder {
        public Builder(MeteringPoint point, int flags) {
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction();
        }
    }
}
