package actions;

/** {@link retry.RetryHandler} under the name this package's callers import it by. */
public final class RetryHandler extends retry.RetryHandler {
    public RetryHandler(Object receiver, int kind, Object extra) {
        super(receiver, kind, extra);
    }
}
