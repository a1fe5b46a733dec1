/*
 * Saves the suspended state of MobileFragment.q0. On resumption, invokeSuspend records the result,
 * flags the label and re-enters q0 with this same continuation.
 */
package app.account;

import com.peltato.console.presentation.account.MobileFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MobileVerifyContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MobileFragment this$0;

    public MobileVerifyContinuation(MobileFragment mobileFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = mobileFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells q0 that it is being resumed with an existing continuation.
        this.label |= Integer.MIN_VALUE;
        MobileFragment.q0(this.this$0, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
