/*
 * Resume point for ChangePasswordFragment.observePending4. It holds that suspending call's saved
 * progress in label and the value it was resumed with in result.
 */
package app.account;

import com.peltato.console.presentation.account.ChangePasswordFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChangePasswordContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChangePasswordFragment fragment;

    public ChangePasswordContinuation(ChangePasswordFragment changePasswordFragment, Continuation continuation) {
        super(continuation);
        this.fragment = changePasswordFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells observePending4 this is a resume, so it carries on from the state
        // kept in label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        ChangePasswordFragment.observePending4(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
