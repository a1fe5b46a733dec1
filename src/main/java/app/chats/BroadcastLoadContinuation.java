/*
 * Continuation object for BroadcastFragment.collectRender: when resumed, it stores the result and
 * calls that function again with itself, then reports suspension to its caller.
 */
package app.chats;

import com.peltato.console.presentation.more.BroadcastFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BroadcastLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BroadcastFragment fragment;

    public BroadcastLoadContinuation(BroadcastFragment broadcastFragment, Continuation continuation) {
        super(continuation);
        this.fragment = broadcastFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention for marking a call
        // as a resumption that uses this same object.
        this.label |= Integer.MIN_VALUE;
        BroadcastFragment.collectRender(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
