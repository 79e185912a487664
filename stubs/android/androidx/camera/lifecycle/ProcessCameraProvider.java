// Stand-in for CameraX (androidx.camera, not served by any registry here): the provider that binds
// use cases to a lifecycle. getInstance hands an already-completed future; binding gives the
// one stand-in camera, which has nothing to start.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new CompletedFuture<>(INSTANCE);
    }

    /**
     * All three arguments are ignored and nothing is bound, and each call returns a new Camera.
     * CameraX instead binds the given use cases to the lifecycle.
     */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        final CameraControl cameraControl = new CameraControl() {
        };
        return new Camera() {
            @Override
            public CameraControl getCameraControl() {
                return cameraControl;
            }
        };
    }

    public void unbindAll() {
    }

    private static final class CompletedFuture<V> implements ListenableFuture<V> {
        private final V value;

        CompletedFuture(V value) {
            this.value = value;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public V get(long timeout, TimeUnit unit) {
            return value;
        }
    }
}
