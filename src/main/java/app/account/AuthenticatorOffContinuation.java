/*
 * Holds the resume state of AuthenticatorOffFragment.collectLoading: the fragment, a label and the
 * last result. Each resume stores the result and calls collectLoading again with this same object.
 */
package app.account;

import com.peltato.console.presentation.account.AuthenticatorOffFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AuthenticatorOffContinuation extends ContinuationImpl {
    public int label;
    public final AuthenticatorOffFragment fragment;
    public Object result;

    public AuthenticatorOffContinuation(AuthenticatorOffFragment authenticatorOffFragment, Continuation continuation) {
        super(continuation);
        this.fragment = authenticatorOffFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes here, so the saved label stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        AuthenticatorOffFragment.collectLoading(this.fragment, this);
        // The caller always gets COROUTINE_SUSPENDED back, whatever collectLoading does.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
