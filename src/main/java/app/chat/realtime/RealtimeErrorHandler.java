/*
 * Coroutine context element acting as an exception handler whose behaviour is fixed by the
 * constructor that built it.
 */
package app.chat.realtime;

import android.util.Log;

import coil.ImageLoader;

/** Coroutine error handler: kind 0 logs realtime failures, other kinds ignore them. */
public final class RealtimeErrorHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements kotlinx.coroutines.CoroutineExceptionHandler {

    public final int kind;

    /**
     * Uses the key the caller passes and sets kind 0, the logging mode.
     */
    public RealtimeErrorHandler(kotlin.coroutines.CoroutineContext.Key key) {
        super(key);
        this.kind = 0;
    }

    private final void handleError(Throwable error) {
    }

    @Override
    public final void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        switch (kind) {
            case 0:
                Log.w("RealtimeHub", "realtime failure", exception);
                return;
            default:
                return;
        }
    }

    /**
     * Registers under the standard CoroutineExceptionHandler key and sets kind 1, so exceptions
     * are dropped silently.
     */
    public RealtimeErrorHandler(ImageLoader runner) {
        super(kotlinx.coroutines.CoroutineExceptionHandler.Key);
        this.kind = 1;
    }
}
