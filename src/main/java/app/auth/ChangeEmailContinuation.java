/*
 * Holds resume state for AuthRepository.changeEmail; savedText is a slot kept across suspension
 * that this class neither reads nor writes.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChangeEmailContinuation extends ContinuationImpl {
    public Object result;
    public final AuthRepository repository;
    public int label;
    public String savedText;

    public ChangeEmailContinuation(AuthRepository authRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // The text argument is null on re-entry; the resumed value waits in result.
        return this.repository.changeEmail(null, this);
    }
}
