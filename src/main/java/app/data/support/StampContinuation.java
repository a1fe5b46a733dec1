/*
 * Holds the resume state of StampStore.loadStamp: invokeSuspend keeps the value it is resumed
 * with, sets the top bit of label, and calls loadStamp(null, this) so the load continues.
 */
package app.data.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StampContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final StampStore stampStore;

    public StampContinuation(StampStore stampStore, Continuation completion) {
        super(completion);
        this.stampStore = stampStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.stampStore.loadStamp(null, this);
    }
}
