/*
 * Saved state for a suspend call inside SupportSuspendFunction. When resumed, it stores the result
 * and calls the function again with itself.
 */
package app.workspace;

import app.data.support.SupportSuspendFunction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl { public Object result;
    public final SupportSuspendFunction upstream;
    public int label;
    public SuspendContinuation(SupportSuspendFunction upstream, Continuation continuation) { super(continuation); this.upstream = upstream; }
    /**
     * Setting the sign bit of label tells the re-entered function that this call is a resume, not
     * a first call.
     */
    @Override
    public final Object invokeSuspend(Object obj) { this.result = obj; this.label |= Integer.MIN_VALUE; return this.upstream.invoke(null, this); }
}
