/*
 * Holds the paused state of ForgotPasswordFragment.sendResetLink between suspension points. result
 * keeps the value it is resumed with, and label records where to continue.
 */
package app.account;

import com.peltato.console.presentation.account.ForgotPasswordFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for the forgot-password suspend call.
public final class ForgotPasswordContinuation3 extends ContinuationImpl {
    public Object result;
    public int label;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordContinuation3(ForgotPasswordFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the top bit of label before re-entering sendResetLink with this same object,
        // leaving the lower bits as they were.
        label |= 0x80000000;
        ForgotPasswordFragment.sendResetLink(fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
