/*
 * Resume point for YouFragment.collectSignInAlerts, holding the fragment, a label and the last
 * result. On resume it stores the incoming result, sets the top bit of label and calls
 * collectSignInAlerts again with itself, so progress lives in this object. It always returns
 * COROUTINE_SUSPENDED, whatever that call returns.
 */
package app.chats;

import com.peltato.console.presentation.more.YouFragment;

public final class YouFragmentContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final YouFragment fragment;
    public int label;
    public Object result;

    public YouFragmentContinuation2(YouFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the top bit keeps the lower bits of label intact while marking it before
        // re-entry.
        this.label |= Integer.MIN_VALUE;
        YouFragment.collectSignInAlerts(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
