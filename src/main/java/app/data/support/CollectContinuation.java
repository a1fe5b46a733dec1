/*
 * Keeps the resume state of EventTypeTable.emit: on resumption the incoming value is stored in
 * result, Integer.MIN_VALUE is ORed into label, and emit is re-entered with a null value and this
 * object.
 */
package app.data.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final EventTypeTable flow;

    public CollectContinuation(EventTypeTable flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
