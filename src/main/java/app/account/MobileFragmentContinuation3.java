/*
 * Records where MobileFragment.collectState paused: L$0 keeps the value it is resumed with and
 * label its resume point. invokeSuspend re-enters collectState with the fragment and this object.
 */
package app.account;

import com.peltato.console.presentation.account.MobileFragment;

// Continuation of MobileFragment.collectState.
public final class MobileFragmentContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public final MobileFragment this$0;

    public MobileFragmentContinuation3(MobileFragment fragment, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.this$0 = fragment;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        // Setting the sign bit marks the call as a resumption, so collectState reads this object's
        // label instead of wrapping it in a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        MobileFragment.collectState(this.this$0, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
