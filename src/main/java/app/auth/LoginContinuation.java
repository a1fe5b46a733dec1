/*
 * Keeps AuthRepository.login resumable; savedRepository is a slot kept across suspension that this
 * class leaves alone.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    public Object result;
    public final AuthRepository repository;
    public int label;
    public AuthRepository savedRepository;

    public LoginContinuation(AuthRepository authRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Both login arguments are null on re-entry; only this continuation, with its result and
        // label, carries state.
        return this.repository.login(null, null, this);
    }
}
