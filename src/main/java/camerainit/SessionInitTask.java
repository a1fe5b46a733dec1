/*
 * Resolves a CallbackToFutureAdapter future with the process camera provider: attachCompleter
 * requests the provider instance and forwards its result or failure to the completer.
 */
package camerainit;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import callbacks.ContextSource;
import camera.ScanSession;

/**
 * Starts the camera provider for the shared scan session (kind 8, ScanFragment): completes with
 * {@link ProcessCameraProvider#getInstance}'s provider. A failed start clears the session's shared
 * future, so the next screen that opens tries again.
 */
public final class SessionInitTask implements CallbackToFutureAdapter.Resolver<Object> {
    public final ScanSession session;
    public final int kind;
    public final ContextSource source;

    public SessionInitTask(ScanSession session, int kind, ContextSource source) {
        this.session = session;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Object> completer) {
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(source.context);
        // The direct executor runs this listener on whichever thread completes the provider
        // future, so the get() below returns without blocking.
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                forget();
                // Unwraps the ExecutionException so the adapter future carries the provider's own
                // error; e itself is used only when it has no cause.
                completer.setException(e.getCause() != null ? e.getCause() : e);
            } catch (InterruptedException | CancellationException e) {
                forget();
                completer.setException(e);
            }
        }, CameraXExecutors.directExecutor());
        // The returned object only labels the adapter future in its toString, for debugging.
        return "ScanSession.providerFuture";
    }

    private void forget() {
        // Taken under the same lock the shared future is created under, so clearing it cannot
        // interleave with another screen setting it.
        synchronized (session.lock) {
            session.providerFuture = null;
        }
    }
}
