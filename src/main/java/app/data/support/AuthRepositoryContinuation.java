/*
 * Carries the suspended state of AuthRepository.clearCache: invokeSuspend saves the resume value
 * in result, sets the sign bit of label (1 becomes -2147483647), and calls clearCache again
 * passing itself.
 */
package app.data.support;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthRepositoryContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final AuthRepository repository;

    public AuthRepositoryContinuation(AuthRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.clearCache(this);
    }
}
