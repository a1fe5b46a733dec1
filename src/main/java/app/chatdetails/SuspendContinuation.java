package app.chatdetails;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import support.SupportDataSource;

/**
 * Holds SupportDataSource.fetch's state across suspensions: result is the value it resumed with
 * and label the resume point.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SupportDataSource owner;

    public SuspendContinuation(SupportDataSource supportDataSource, Continuation continuation) {
        super(continuation);
        this.owner = supportDataSource;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit tells fetch that it is being resumed rather than called anew.
        this.label |= Integer.MIN_VALUE;
        // Resuming re-enters fetch with this same continuation object.
        return this.owner.fetch(null, this);
    }
}
