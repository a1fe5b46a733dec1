/*
 * Coroutine continuation that keeps a fragment, a context and the last result across suspension.
 * On resume it stores the result, sets the sign bit of state, and re-enters d7.b_2.v with itself.
 */
package app.support;

import android.content.Context;

public final class ContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.fragment.app.Fragment owner;
    public Context context;
    public Object result;
    public int state;

    public ContextContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return d7.b_2.v(null, null, this);
    }
}
