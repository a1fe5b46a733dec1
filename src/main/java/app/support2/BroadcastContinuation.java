/*
 * Continuation frame whose invokeSuspend saves the resumed value in input, sets the sign bit of
 * state and calls owner.E with null, null, 0L and itself. participants, name and timestampMs are
 * further fields kept alongside.
 */
package app.support2;

import java.util.List;

public final class BroadcastContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final c0.f_2 owner;
    public Object input;
    public int state;
    public List participants;
    public String name;
    public long timestampMs;

    public BroadcastContinuation(c0.f_2 callback, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = callback;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.E(null, null, 0L, this);
    }
}
