/*
 * Resume state for AuthRepository.loginWithSocial, with a Success slot, savedSuccess, for a value
 * held across suspension.
 */
package app.auth;

import app.ui.base.Success;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginWithSocialContinuation extends ContinuationImpl {
    public Object result;
    public final AuthRepository repository;
    public int label;
    public Success savedSuccess;

    public LoginWithSocialContinuation(AuthRepository authRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Order matters: result is stored and the label flagged before loginWithSocial runs again
        // with two null arguments.
        return this.repository.loginWithSocial(null, null, this);
    }
}
