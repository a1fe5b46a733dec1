/*
 * Continuation that resumes ConversationBaseFragment.collectEffects. invokeSuspend stores the
 * resumed result, sets label's sign bit, and calls collectEffects again with itself, returning
 * COROUTINE_SUSPENDED.
 */
package app.chatdetails;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConversationBaseFragment owner;

    public SuspendStateMachine(ConversationBaseFragment owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The set sign bit lets collectEffects tell this resumption apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        ConversationBaseFragment.collectEffects(this.owner, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
