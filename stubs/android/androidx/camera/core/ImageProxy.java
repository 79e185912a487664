// Stand-in for CameraX (androidx.camera, not served by any registry here): a captured image handed
// to the capture callback.
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    int getWidth();

    int getHeight();

    @Override
    void close();
}
