/*
 * Continuation frame whose invokeSuspend keeps the resumed value in input, sets the sign bit of
 * state and re-enters callback.u with itself as the only argument.
 */
package app.support2;

public final class ChatContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final c0.f_2 callback;
    public Object input;
    public int state;

    public ChatContinuation(c0.f_2 callback, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.callback = callback;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        this.state |= Integer.MIN_VALUE;
        return this.callback.u(this);
    }
}
