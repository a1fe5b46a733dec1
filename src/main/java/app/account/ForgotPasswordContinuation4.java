/*
 * Holds the resume state of ForgotPasswordFragment.collectCodeError: the fragment, the last result
 * and a label, and on resumption it calls that function again with itself.
 */
package app.account;

import com.peltato.console.presentation.account.ForgotPasswordFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ForgotPasswordContinuation4 extends ContinuationImpl {
    public int label;
    public Object result;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordContinuation4(ForgotPasswordFragment forgotPasswordFragment, Continuation continuation) {
        super(continuation);
        this.fragment = forgotPasswordFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resumption, so collectCodeError can tell
        // it apart from a first call.
        this.label |= Integer.MIN_VALUE;
        ForgotPasswordFragment.collectCodeError(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
