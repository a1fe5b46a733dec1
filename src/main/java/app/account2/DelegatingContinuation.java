/*
 * Suspension state for a call to owner.emit: on resume it saves the result, sets the top bit of
 * label to mark the resume, and calls emit again with itself and a null value.
 */
package app.account2;

import app.source.DataSource;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataSource owner;

    public DelegatingContinuation(DataSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
