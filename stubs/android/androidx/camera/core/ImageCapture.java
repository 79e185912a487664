// Stand-in for CameraX (androidx.camera, not served by any registry here): the still-capture use
// case. The stand-in device has no sensor: takePicture hands the callback, on the given
// executor, a 640x480 frame of one plain colour, JPEG-encoded in the image's only plane, with
// rotation 0, as a JPEG capture does. A test can make the next capture fail (nextFailure): the
// callback is then given that error.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    static final int FRAME_WIDTH = 640;
    static final int FRAME_HEIGHT = 480;
    static final int FRAME_COLOR = Color.rgb(96, 150, 72);

    /** Not CameraX: set by a test, the next capture hands the callback this error instead of a frame. */
    public static ImageCaptureException nextFailure;

    public void takePicture(Executor executor, final OnImageCapturedCallback callback) {
        // Read and cleared on the calling thread before the executor runs, so a failure set by a
        // test hits exactly one capture.
        final ImageCaptureException failure = nextFailure;
        nextFailure = null;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    callback.onError(failure);
                    return;
                }
                Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
                frame.eraseColor(FRAME_COLOR);
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
                callback.onCaptureSuccess(new JpegImageProxy(jpeg.toByteArray()));
            }
        });
    }

    public abstract static class OnImageCapturedCallback {
        public void onCaptureSuccess(ImageProxy image) {
        }

        public void onError(ImageCaptureException exception) {
        }
    }

    public static final class Builder {
        /**
         * Capture mode and target rotation are ignored here. CameraX reports rotation relative to
         * the target rotation; this stub always reports 0.
         */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    private static final class JpegImageProxy implements ImageProxy {
        private final JpegImage image;

        JpegImageProxy(byte[] jpeg) {
            image = new JpegImage(jpeg);
        }

        @Override
        public Image getImage() {
            return image;
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override
                public int getRotationDegrees() {
                    return 0;
                }
            };
        }

        @Override
        public int getWidth() {
            return FRAME_WIDTH;
        }

        @Override
        public int getHeight() {
            return FRAME_HEIGHT;
        }

        @Override
        public void close() {
            image.close();
        }
    }

    private static final class JpegImage extends Image {
        private final Plane[] planes;

        JpegImage(final byte[] jpeg) {
            planes = new Plane[]{new Plane() {
                @Override
                public int getRowStride() {
                    return 0;
                }

                @Override
                public int getPixelStride() {
                    return 0;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(jpeg);
                }
            }};
        }

        @Override
        public int getFormat() {
            return ImageFormat.JPEG;
        }

        @Override
        public int getWidth() {
            return FRAME_WIDTH;
        }

        @Override
        public int getHeight() {
            return FRAME_HEIGHT;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        public int getTransform() {
            return 0;
        }

        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }
}
