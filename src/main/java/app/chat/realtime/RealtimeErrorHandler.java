package app.chat.realtime;

import android.util.Log;

import app.imageloader.ImageRequestRunner;

/** Coroutine error handler: kind 0 logs realtime failures, other kinds ignore them. */
public final class RealtimeErrorHandler extends gb.a_2 implements ac.v_2 {

    public final int kind;

    /**
     * kind 0 logs each failure with its stack trace under the tag "RealtimeHub".
     */
    public RealtimeErrorHandler(gb.g_2 key) {
        super(key);
        this.kind = 0;
    }

    private final void handleError(Throwable error) {
    }

    @Override
    public final void K(Throwable exception) {
        switch (kind) {
            case 0:
                Log.w("RealtimeHub", "realtime failure", exception);
                return;
            default:
                return;
        }
    }

    /**
     * The runner argument only selects this overload. Kind 1 drops every exception without
     * logging.
     */
    public RealtimeErrorHandler(ImageRequestRunner runner) {
        super(ac.u_2.N);
        this.kind = 1;
    }
}
