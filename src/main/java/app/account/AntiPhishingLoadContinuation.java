/*
 * Resume point for AntiPhishingFragment.observeUser2. It holds that suspending call's saved
 * progress in label and the value it was resumed with in result.
 */
package app.account;

import com.peltato.console.presentation.account.AntiPhishingFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AntiPhishingLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AntiPhishingFragment fragment;

    public AntiPhishingLoadContinuation(AntiPhishingFragment antiPhishingFragment, Continuation continuation) {
        super(continuation);
        this.fragment = antiPhishingFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells observeUser2 this is a resume, so it carries on from the state kept
        // in label rather than starting over.
        this.label |= Integer.MIN_VALUE;
        AntiPhishingFragment.observeUser2(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
