/*
 * Holds the resume state of StepUpFragment.collectErrors: the fragment, a label and the last
 * result. Each resume stores the result and calls collectErrors again with this same object.
 */
package app.account;

import com.peltato.console.presentation.account.StepUpFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class StepUpContinuation extends ContinuationImpl {
    public int label;
    public final StepUpFragment fragment;
    public Object result;

    public StepUpContinuation(StepUpFragment stepUpFragment, Continuation continuation) {
        super(continuation);
        this.fragment = stepUpFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes here, so the saved label stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        StepUpFragment.collectErrors(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
