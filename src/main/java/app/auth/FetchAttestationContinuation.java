/*
 * Continuation object that lets AuthRepository.fetchAttestation resume; it keeps the delivered
 * value, the label and an AttestChallenge slot named savedChallenge.
 */
package app.auth;

import com.peltato.console.model.response.AttestChallenge;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchAttestationContinuation extends ContinuationImpl {
    public Object result;
    public final AuthRepository repository;
    public int label;
    public AttestChallenge savedChallenge;

    public FetchAttestationContinuation(AuthRepository authRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the suspended call knows it is being resumed.
        this.label |= Integer.MIN_VALUE;
        // fetchAttestation takes only the continuation, so this object is its whole input on
        // resume; e.g. label 1 becomes -2147483647 before the call.
        return this.repository.fetchAttestation(this);
    }
}
