package app.dispatch;

/**
 * Retry state of the realtime handshake: the number of attempts made so far and the source of the
 * jitter applied to each delay. attempts is read and written under the owner's lock.
 */
public final class Backoff {

    /** Attempts made since the last successful connect. */
    public int attempts;

    /** A kotlin.jvm.functions.Function0 returning a Double in [0, 1), used to jitter the delay. */
    public final Object backoffDelay;

    public Backoff(kotlin.jvm.functions.Function0 jitter) {
        this.backoffDelay = jitter;
    }

    /**
     * Bit 2 of defaults, as set by the callers, selects the default jitter source (a uniformly
     * random fraction); without it the jitter is fixed at 0.5, which leaves the delay unchanged.
     */
    public Backoff(int defaults) {
        this((defaults & 2) != 0
                ? (kotlin.jvm.functions.Function0) () -> kotlin.random.Random.Default.nextDouble()
                : (kotlin.jvm.functions.Function0) () -> 0.5);
    }
}
