/*
 * Continuation for AuthRepository.storeSession, holding the resumed value, the label and a Success
 * slot across suspension.
 */
package app.auth;

import app.ui.base.Success;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreSessionContinuation extends ContinuationImpl {
    public Object result;
    public final AuthRepository repository;
    public int label;
    public Success savedSuccess;

    public StoreSessionContinuation(AuthRepository authRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Sets result before flagging the label, then calls storeSession again with null and
        // itself.
        return this.repository.storeSession(null, this);
    }
}
