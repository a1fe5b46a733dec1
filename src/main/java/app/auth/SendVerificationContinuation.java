/*
 * Resume state for AuthRepository.sendVerification; savedFlag keeps a boolean across suspension
 * and starts false.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendVerificationContinuation extends ContinuationImpl {
    public Object result;
    public final AuthRepository repository;
    public int label;
    public boolean savedFlag;

    public SendVerificationContinuation(AuthRepository authRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The boolean argument is passed as false and the other as null on re-entry; the state
        // carried over is in this object.
        return this.repository.sendVerification(null, false, this);
    }
}
