/*
 * Continuation that re-enters AuthenticatorFragment.observeTotp2. It holds the fragment, the value
 * the coroutine resumed with, and a label for that method to read when it is called again with
 * this object.
 */
package app.account;

import com.peltato.console.presentation.account.AuthenticatorFragment;

public final class AuthenticatorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final AuthenticatorFragment fragment;

    public AuthenticatorContinuation(AuthenticatorFragment fragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes 0x80000001
        // and its low bits stay intact.
        this.label |= Integer.MIN_VALUE;
        AuthenticatorFragment.observeTotp2(this.fragment, this);
        // Whatever observeTotp2 returns is dropped, and this call always reports suspension.
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
