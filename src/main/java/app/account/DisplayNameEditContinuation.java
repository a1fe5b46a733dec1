/*
 * Holds the resume state of DisplayNameEditFragment.collectLoading: the fragment, a label and the
 * last result. Each resume stores the result and calls collectLoading again with this same object.
 */
package app.account;

import com.peltato.console.presentation.account.DisplayNameEditFragment;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DisplayNameEditContinuation extends ContinuationImpl {
    public int label;
    public final DisplayNameEditFragment fragment;
    public Object result;

    public DisplayNameEditContinuation(DisplayNameEditFragment displayNameEditFragment, Continuation continuation) {
        super(continuation);
        this.fragment = displayNameEditFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit changes here, so the saved label stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        DisplayNameEditFragment.collectLoading(this.fragment, this);
        // The caller always gets COROUTINE_SUSPENDED back.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
