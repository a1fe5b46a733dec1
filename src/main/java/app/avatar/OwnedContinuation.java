/*
 * Resumes SupportDataLoader.g. invokeSuspend records the result and sets the sign bit of
 * resultState. It then calls g again with a null first argument and itself as the continuation.
 */
package app.avatar;

import app.data.support.SupportDataLoader;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnedContinuation extends ContinuationImpl {
    public Object result;
    public int resultState;
    public final SupportDataLoader owner;

    public OwnedContinuation(SupportDataLoader supportDataLoader, Continuation continuation) {
        super(continuation);
        this.owner = supportDataLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState = this.resultState | Integer.MIN_VALUE;
        return this.owner.g(null, this);
    }
}
