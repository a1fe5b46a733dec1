/*
 * Continuation for CollectAdapter.emit: resuming it stores the result and re-enters owner.emit
 * with itself and a null value, returning whatever emit returns.
 */
package app.chats;

import app.inbox.CollectAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowMapContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CollectAdapter owner;

    public FlowMapContinuation(CollectAdapter collectAdapter, Continuation continuation) {
        super(continuation);
        this.owner = collectAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call as a resumption under the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
