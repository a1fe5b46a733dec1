/*
 * Resumption state for the suspending NewChatFragment.observeState3 call, holding the fragment,
 * the last result delivered and a label. On resume it stores the result, sets the sign bit of
 * labelState and calls observeState3 again with itself. It always reports COROUTINE_SUSPENDED to
 * its caller, whatever that call returns.
 */
package app.inbox;

import com.peltato.console.presentation.inbox.NewChatFragment;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NewChatFragmentContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final NewChatFragment fragment;

    public NewChatFragmentContinuation(NewChatFragment fragment, Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelState |= Integer.MIN_VALUE;
        NewChatFragment.observeState3(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
