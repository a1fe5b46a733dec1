/*
 * Resumes InboxFragment.observeChatTarget2: invokeSuspend keeps the resumed value, marks label
 * with the sign bit and calls that method again with this continuation.
 */
package app.inbox;

import com.peltato.console.presentation.inbox.InboxFragment;

public final class InboxLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final InboxFragment fragment;

    public InboxLoadContinuation(InboxFragment inboxFragment, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fragment = inboxFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        InboxFragment.observeChatTarget2(this.fragment, this);
        // Always reports suspension, whatever observeChatTarget2 returned.
        return kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
