package app.camera;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;

/**
 * The camera the scan screen has bound, in the shape its torch button reads it
 * (ScanClickListener): {@code state.cameraInfo.torch.isSupported()} and
 * {@code state.cameraControl.enableTorch(on)}.
 */
public class ScannerSession {
    public final State state;

    public ScannerSession(Camera camera) {
        this.state = new State(camera);
    }

    /** The bound camera's information and control. */
    public static final class State {
        public final Info cameraInfo;
        public final CameraControl cameraControl;

        State(Camera camera) {
            this.cameraInfo = new Info(camera.getCameraInfo());
            this.cameraControl = camera.getCameraControl();
        }
    }

    public static final class Info {
        public final Torch torch;

        Info(CameraInfo info) {
            this.torch = new Torch(info);
        }
    }

    /** The torch can be switched only on a camera with a flash unit. */
    public static final class Torch {
        private final CameraInfo info;

        Torch(CameraInfo info) {
            this.info = info;
        }

        public boolean isSupported() {
            return info.hasFlashUnit();
        }
    }
}
