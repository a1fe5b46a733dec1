/*
 * Resume state for LoginFragment.observeCodeError: it holds the captured fragment, the last result
 * and a label, and each resume re-enters that method with this object.
 */
package app.login;

import com.peltato.console.presentation.login.LoginFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveCodeErrorContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LoginFragment this$0;

    public ObserveCodeErrorContinuation(final LoginFragment loginFragment, final Continuation continuation) {
        super(continuation);
        this.this$0 = loginFragment;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The result is stored and label's top bit is set so observeCodeError can read both from
        // this object.
        this.label |= Integer.MIN_VALUE;
        LoginFragment.observeCodeError(this.this$0, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
