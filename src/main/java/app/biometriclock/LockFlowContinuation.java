package app.biometriclock;

import app.data.support.FlowSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Continuation for {@link FlowSource#collect}.
 */
public final class LockFlowContinuation extends ContinuationImpl {
    public final FlowSource flow;
    public Object result;
    /**
     * The sign bit is reserved as a flag; the lower bits are left as they are.
     */
    public int stateBits;

    public LockFlowContinuation(FlowSource flowSource, Continuation continuation) {
        super(continuation);
        this.flow = flowSource;
    }

    // Stores the result, marks the continuation as resumed and re-enters the flow.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in only the top bit, so any state kept in the lower bits survives.
        this.stateBits |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
