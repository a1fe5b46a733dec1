/*
 * Resume point for EmailChangeFragment.observeStep. It holds that suspending call's saved progress
 * in label and the value it was resumed with in result.
 */
package app.account;

import com.peltato.console.presentation.account.EmailChangeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmailChangeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final EmailChangeFragment fragment;

    public EmailChangeContinuation(EmailChangeFragment emailChangeFragment, Continuation continuation) {
        super(continuation);
        this.fragment = emailChangeFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells observeStep this is a resume, so it carries on from the state kept in
        // label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        EmailChangeFragment.observeStep(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
