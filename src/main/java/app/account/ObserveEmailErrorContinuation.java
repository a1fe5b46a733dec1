/*
 * Keeps the paused state of EmailChangeFragment.observeEmailError: the resume value sits in L$0
 * and the resume point in label. Each resumption calls observeEmailError again with the fragment
 * and this object.
 */
package app.account;

import com.peltato.console.presentation.account.EmailChangeFragment;

// Continuation of EmailChangeFragment.observeEmailError.
public final class ObserveEmailErrorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public final EmailChangeFragment this$0;

    public ObserveEmailErrorContinuation(EmailChangeFragment fragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = fragment;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // The high bit tells observeEmailError that it is resuming, so it reuses this object and
        // its label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        EmailChangeFragment.observeEmailError(this.this$0, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
