/*
 * Continuation frame for Outcome.resolve: invokeSuspend stores the resumed value in input, sets
 * the sign bit of state and re-enters resolve with this frame alone.
 */
package app.support2;

public final class StateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final Outcome outcome;
    public Object input;
    public int state;

    public StateContinuation(Outcome outcome, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outcome = outcome;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.outcome.resolve(this);
    }
}
