/*
 * Carries the suspended state of YouFragment.collectNotifications: invokeSuspend stores the resume
 * value in result, flags label, and passes this same object back to collectNotifications.
 */
package app.chats;

import com.peltato.console.presentation.more.YouFragment;

// Continuation state for YouFragment's suspending collector
public final class YouFragmentLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final YouFragment fragment;

    public YouFragmentLoadContinuation(YouFragment youFragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = youFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, leaving the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        YouFragment.collectNotifications(this.fragment, this);
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
