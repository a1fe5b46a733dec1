/*
 * Keeps the suspended state of AuthRepository.waitForSync: resuming it records the result, sets
 * label's sign bit and calls waitForSync(null, this); the function field is a slot this class
 * never assigns.
 */
package app.data.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreContinuation extends ContinuationImpl {

    public kotlin.jvm.functions.Function1 function;
    public Object result;
    public int label;
    public final AuthRepository repository;

    public RestoreContinuation(AuthRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.waitForSync(null, this);
    }
}
