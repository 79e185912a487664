// Stand-in for CameraX (androidx.camera, not served by any registry here): the aspect ratio
// constants of a use case.
package androidx.camera.core;

public class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;
}
