/*
 * Holds the resume state of the suspending ChatHistoryFragment.collectPending call: result and
 * label record its progress, and the fragment is kept so the call can be re-entered with the same
 * receiver.
 */
package app.chatdetails;

import com.peltato.console.presentation.chatinfo.ChatHistoryFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatHistoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    
    public final ChatHistoryFragment fragment;

    public ChatHistoryContinuation(ChatHistoryFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before collectPending is re-entered with this object, which
        // lets it tell this call apart from a fresh one.
        this.label |= Integer.MIN_VALUE;
        ChatHistoryFragment.collectPending(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
