/*
 * Holds the suspended state of EmailChangeFragment.handleEmailChange as a coroutine continuation:
 * label records the resume point and result carries the value delivered when the coroutine
 * resumes.
 */
package app.account;

import com.peltato.console.presentation.account.EmailChangeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmailChangeContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final EmailChangeFragment fragment;

    public EmailChangeContinuation2(EmailChangeFragment emailChangeFragment, Continuation continuation) {
        super(continuation);
        this.fragment = emailChangeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets handleEmailChange tell a resumption apart from a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        EmailChangeFragment.handleEmailChange(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
