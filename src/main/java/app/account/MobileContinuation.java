/*
 * Resume point for MobileFragment.observeState. It holds that call's saved progress in label and
 * the value it was resumed with in result.
 */
package app.account;

import com.peltato.console.presentation.account.MobileFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MobileContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MobileFragment fragment;

    public MobileContinuation(MobileFragment mobileFragment, Continuation continuation) {
        super(continuation);
        this.fragment = mobileFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells observeState this is a resume, so it carries on from the state kept
        // in label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        MobileFragment.observeState(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
