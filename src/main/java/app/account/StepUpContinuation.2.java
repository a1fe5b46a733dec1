/*
 * Resume frame for StepUpFragment.observePending: invokeSuspend stores the resumed value, flags
 * label and calls observePending again with this frame so it can pick up at the saved label.
 */
package app.account;

import com.peltato.console.presentation.account.StepUpFragment;

public final class StepUpContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final StepUpFragment fragment;
    public Object result;
    public int label;

    public StepUpContinuation(StepUpFragment stepUpFragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = stepUpFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as resumed for the suspend function's state machine.
        this.label |= Integer.MIN_VALUE;
        StepUpFragment.observePending(this.fragment, this);
        // Suspension is reported whatever observePending returned.
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
