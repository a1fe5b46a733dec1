/*
 * Carries AuthRepository.fetchUser across a suspension: the resumed value, the label, and a
 * savedRepository slot this class leaves alone.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUserContinuation extends ContinuationImpl {
    public Object result;
    public final AuthRepository repository;
    public int label;
    public AuthRepository savedRepository;

    public FetchUserContinuation(AuthRepository authRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null for the argument; result and label, set just above, are what the
        // call can read.
        return this.repository.fetchUser(null, this);
    }
}
