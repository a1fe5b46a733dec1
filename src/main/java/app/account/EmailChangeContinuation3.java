/*
 * Continuation frame for EmailChangeFragment.performChange: on resumption it stores the result and
 * re-enters performChange with itself, which reads label and result to continue from its
 * suspension point.
 */
package app.account;

import com.peltato.console.presentation.account.EmailChangeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmailChangeContinuation3 extends ContinuationImpl {
    public int label;
    public final EmailChangeFragment fragment;
    public Object result;

    public EmailChangeContinuation3(EmailChangeFragment emailChangeFragment, Continuation continuation) {
        super(continuation);
        this.fragment = emailChangeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks that the suspended call is being resumed.
        this.label |= Integer.MIN_VALUE;
        EmailChangeFragment.performChange(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
