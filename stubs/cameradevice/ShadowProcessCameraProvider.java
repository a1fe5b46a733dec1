/*
 * Stands in for the device's camera behind CameraX (the camera2 stack and the sensor), at CameraX's
 * entry point ProcessCameraProvider: getInstance gives the process's provider without starting
 * camera2, and bindToLifecycle binds the use cases to the one back camera (with a flash unit). While
 * the owner is started, that camera hands the frames of what is held in front of it (showImage, an
 * image a run gives) to a bound ImageAnalysis's analyzer on the analyzer's executor, as YUV_420_888
 * frames (the image's luminance), about ten a second, dropping frames while the analyzer holds one
 * (CameraX's keep-only-latest). Preview gets no frames. The app's own analyzer decodes them.
 */
package cameradevice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import com.google.common.util.concurrent.ListenableFuture;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
public class ShadowProcessCameraProvider {
    static final long FRAME_MILLIS = 100;

    /** Each app's (application's) camera. */
    private static final Map<Context, Device> DEVICES = new WeakHashMap<>();

    /** The back camera of one device: what is bound to it, what is in front of it, its torch. */
    private static final class Device {
        final List<UseCase> bound = new ArrayList<>();
        final MutableLiveData<Integer> torch = new MutableLiveData<>(0);
        byte[] luminance;
        int width;
        int height;
    }

    @Implementation
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(ReflectionHelpers.getStaticField(ProcessCameraProvider.class, "sAppInstance"));
    }

    /** Holds [image] in front of the running app's camera; null takes it away. */
    public static void showImage(Bitmap image) {
        Device device = device();
        synchronized (device) {
            if (image == null) {
                device.luminance = null;
                return;
            }
            int w = image.getWidth();
            int h = image.getHeight();
            int[] pixels = new int[w * h];
            image.getPixels(pixels, 0, w, 0, 0, w, h);
            byte[] y = new byte[w * h];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                y[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
            }
            device.luminance = y;
            device.width = w;
            device.height = h;
        }
    }

    /** Whether the running app's torch is on. */
    public static boolean torchOn() {
        Integer state = device().torch.getValue();
        return state != null && state == 1;
    }

    @Implementation
    protected Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        Integer facing = selector.getLensFacing();
        if (facing != null && facing != CameraSelector.LENS_FACING_BACK) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        Device device = device();
        for (UseCase useCase : useCases) {
            // A use case already in the list is skipped whichever owner bound it, unlike CameraX,
            // which throws IllegalStateException when a use case is bound to a different
            // lifecycle; there is also no main-thread check here, which CameraX's binding calls
            // enforce.
            if (device.bound.contains(useCase)) continue;
            device.bound.add(useCase);
            if (useCase instanceof ImageAnalysis analysis) feed(device, owner, analysis, new boolean[1]);
        }
        return camera(device);
    }

    @Implementation
    protected void unbind(UseCase... useCases) {
        device().bound.removeAll(Arrays.asList(useCases));
    }

    @Implementation
    protected void unbindAll() {
        device().bound.clear();
    }

    @Implementation
    protected boolean isBound(UseCase useCase) {
        return device().bound.contains(useCase);
    }

    /** Every FRAME_MILLIS, while [analysis] stays bound and its owner lives, a frame to its analyzer. */
    private static void feed(Device device, LifecycleOwner owner, ImageAnalysis analysis, boolean[] busy) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Lifecycle.State state = owner.getLifecycle().getCurrentState();
            if (!device.bound.contains(analysis) || state == Lifecycle.State.DESTROYED) {
                device.bound.remove(analysis);
                return;
            }
            Executor executor = ReflectionHelpers.getField(analysis, "mSubscribedAnalyzerExecutor");
            ImageAnalysis.Analyzer analyzer = ReflectionHelpers.getField(analysis, "mSubscribedAnalyzer");
            ImageProxy frame = state.isAtLeast(Lifecycle.State.STARTED) && !busy[0] ? frame(device, busy) : null;
            if (frame != null && analyzer != null && executor != null) {
                busy[0] = true;
                executor.execute(() -> analyzer.analyze(frame));
            }
            feed(device, owner, analysis, busy);
        }, FRAME_MILLIS);
    }

    private static ImageProxy frame(Device device, boolean[] busy) {
        byte[] y;
        int w;
        int h;
        synchronized (device) {
            if (device.luminance == null) return null;
            y = device.luminance.clone();
            w = device.width;
            h = device.height;
        }
        byte[] chroma = new byte[(w / 2) * (h / 2)];
        Arrays.fill(chroma, (byte) 128);
        ImageProxy.PlaneProxy[] planes = {plane(y, w, 1), plane(chroma, w / 2, 1), plane(chroma.clone(), w / 2, 1)};
        // Every frame reports a rotation of 0 degrees and an identity sensor-to-buffer matrix,
        // unlike CameraX, which reports the rotation needed to show the buffer upright for the use
        // case's target rotation.
        ImageInfo info = ImmutableImageInfo.create(TagBundle.emptyBundle(), SystemClock.elapsedRealtimeNanos(), 0, new Matrix(), 0);
        return new ImageProxy() {
            private Rect crop = new Rect(0, 0, w, h);

            @Override
            public void close() {
                busy[0] = false;
            }

            @Override
            public Rect getCropRect() {
                return crop;
            }

            @Override
            public void setCropRect(Rect rect) {
                crop = rect == null ? new Rect(0, 0, w, h) : rect;
            }

            @Override
            public int getFormat() {
                return ImageFormat.YUV_420_888;
            }

            @Override
            public int getHeight() {
                return h;
            }

            @Override
            public int getWidth() {
                return w;
            }

            @Override
            public PlaneProxy[] getPlanes() {
                return planes;
            }

            @Override
            public ImageInfo getImageInfo() {
                return info;
            }

            @Override
            public Image getImage() {
                // The frame wraps no media Image, so this gives null, unlike CameraX's analysis
                // frames, which wrap the camera's Image; code that reads getImage() gets no image
                // here.
                return null;
            }
        };
    }

    private static ImageProxy.PlaneProxy plane(byte[] data, int rowStride, int pixelStride) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        return new ImageProxy.PlaneProxy() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }

    /** The bound back camera: it has a flash unit; its control switches the torch; other queries answer empty. */
    private static Camera camera(Device device) {
        CameraControl control = proxy(CameraControl.class, (name, args) -> {
            if (name.equals("enableTorch")) {
                device.torch.postValue((Boolean) args[0] ? 1 : 0);
                return Futures.immediateFuture(null);
            }
            // Every other control call, such as zoom, focus or exposure, returns null here, where
            // CameraX returns a ListenableFuture.
            return null;
        });
        CameraInfo info = proxy(CameraInfo.class, (name, args) -> switch (name) {
            case "hasFlashUnit" -> true;
            case "getTorchState" -> device.torch;
            case "getLensFacing" -> CameraSelector.LENS_FACING_BACK;
            // Other queries give null, or 0 or false through proxy for primitive returns, where
            // CameraX gives real values such as a zoom-state LiveData and the sensor rotation.
            default -> null;
        });
        return proxy(Camera.class, (name, args) -> switch (name) {
            case "getCameraControl" -> control;
            case "getCameraInfo" -> info;
            default -> null;
        });
    }

    private interface Answer {
        Object answer(String name, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            switch (method.getName()) {
                case "equals": return self == args[0];
                case "hashCode": return System.identityHashCode(self);
                case "toString": return "stand-in " + type.getSimpleName();
                default:
            }
            Object out = answer.answer(method.getName(), args);
            if (out != null || !method.getReturnType().isPrimitive()) return out;
            if (method.getReturnType() == boolean.class) return false;
            if (method.getReturnType() == void.class) return null;
            return method.getReturnType() == float.class ? 0f : method.getReturnType() == long.class ? 0L : 0;
        });
    }

    private static synchronized Device device() {
        return DEVICES.computeIfAbsent(RuntimeEnvironment.getApplication(), app -> new Device());
    }
}
