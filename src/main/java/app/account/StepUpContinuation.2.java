package app.account;

import com.peltato.console.presentation.account.StepUpFragment;

/**
 * Holds the fragment's state while observePending is suspended.
 */
public final class StepUpContinuation extends ib.c_2 {
    public final StepUpFragment fragment;
    public Object result;
    public int label;

    public StepUpContinuation(StepUpFragment stepUpFragment, gb.c_2 continuation) {
        super(continuation);
        this.fragment = stepUpFragment;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Marks the call as resumed for the suspend function's state machine.
        this.label |= Integer.MIN_VALUE;
        StepUpFragment.observePending(this.fragment, this);
        // COROUTINE_SUSPENDED is always returned, whatever observePending returns.
        return hb.a_2.COROUTINE_SUSPENDED;
    }
}
