/*
 * Saves where EventTypeTable.emit left off; invokeSuspend puts the resume value in result, turns
 * on label's sign bit (0 becomes -2147483648), and calls emit again with null and itself.
 */
package app.data.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionFlowContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final EventTypeTable flow;

    public SessionFlowContinuation(EventTypeTable flow, Continuation completion) {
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
