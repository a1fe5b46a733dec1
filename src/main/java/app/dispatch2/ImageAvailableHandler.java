/*
 * Bridges an ImageReader callback to a CameraX listener: each new-image signal, unless the
 * processor is closed, posts a case 0 ActionRunnable to the executor, which then hands the
 * processor to the callback.
 */
package app.dispatch2;

import android.media.ImageReader;

import java.util.concurrent.Executor;

public final class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {

    public final androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener callback;
    public final Source processor;
    public final Executor executor;

    @Override
    public final void onImageAvailable(ImageReader imageReader) {

        // Checking closed under the processor lock keeps new tasks from being queued after close;
        // a task queued earlier can still run.
        synchronized (processor.lock) {
            if (!processor.closed) {
                executor.execute(new ActionRunnable(processor, 0, callback));
            }
        }
    }

    public ImageAvailableHandler(Source processor, Executor executor, androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener callback) {
        this.processor = processor;
        this.executor = executor;
        this.callback = callback;
    }
}
