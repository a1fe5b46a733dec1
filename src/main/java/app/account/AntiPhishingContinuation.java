/*
 * Holds the suspended state of AntiPhishingFragment.observeStep2. When the coroutine resumes,
 * invokeSuspend stores the result, flags the label and calls observeStep2 again with this same
 * continuation.
 */
package app.account;

import com.peltato.console.presentation.account.AntiPhishingFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AntiPhishingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AntiPhishingFragment this$0;

    public AntiPhishingContinuation(AntiPhishingFragment antiPhishingFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = antiPhishingFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this continuation as being resumed, so the re-entered
        // function reuses it rather than wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        AntiPhishingFragment.observeStep2(this.this$0, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
