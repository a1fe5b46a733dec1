/*
 * Continuation frame whose invokeSuspend saves the resumed value in input, sets the sign bit of
 * state and calls owner.v with null and itself. name is an extra string field.
 */
package app.support2;

public final class WorkspaceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final c0.f_2 owner;
    public Object input;
    public int state;
    public String name;

    public WorkspaceContinuation(c0.f_2 callback, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = callback;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.v(null, this);
    }
}
