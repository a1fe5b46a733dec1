package camera;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * The scan screen's camera session. {@link #INSTANCE} holds the process-wide camera provider
 * future, created once under {@link #lock} (ScanFragment.checkCameraPermission); each opened
 * screen gets its own session over the use cases it bound, which {@link #close()} releases.
 */
public final class ScanSession {
    public static final ScanSession INSTANCE = new ScanSession(null);

    public final Object lock = new Object();
    /** The shared ProcessCameraProvider future; null until the first screen asks for it. */
    public ListenableFuture providerFuture;

    private final ProcessCameraProvider provider;
    private final UseCase[] useCases;

    public ScanSession(ProcessCameraProvider provider, UseCase... useCases) {
        this.provider = provider;
        this.useCases = useCases;
    }

    /** Stops the frame analysis and unbinds this session's use cases from the camera. */
    public void close() {
        if (useCases == null) {
            return;
        }
        for (UseCase useCase : useCases) {
            if (useCase instanceof ImageAnalysis) {
                ((ImageAnalysis) useCase).clearAnalyzer();
            }
        }
        if (provider != null) {
            provider.unbind(useCases);
        }
    }
}
