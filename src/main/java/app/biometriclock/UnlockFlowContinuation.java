package app.biometriclock;

import app.data.support.FlowSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Continuation for {@link FlowSource#collect}.
 */
public final class UnlockFlowContinuation extends ContinuationImpl {
    public final FlowSource flow;
    public Object result;
    /**
     * The highest bit serves as a flag; the remaining bits stay untouched by resume.
     */
    public int stateBits;

    public UnlockFlowContinuation(FlowSource flowSource, Continuation continuation) {
        super(continuation);
        this.flow = flowSource;
    }

    // Stores the result, marks the continuation as resumed and re-enters the flow.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the other bits of stateBits are preserved.
        this.stateBits |= Integer.MIN_VALUE;
        return flow.collect(null, this);
    }
}
