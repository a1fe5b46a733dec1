/*
 * Resume state for AuthRepository.hasSession, holding only the resumed value and the label.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HasSessionContinuation extends ContinuationImpl {
    public Object result;
    public final AuthRepository repository;
    public int label;

    public HasSessionContinuation(AuthRepository authRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // hasSession takes no other argument, so it is simply called again with this object alone.
        return this.repository.hasSession(this);
    }
}
