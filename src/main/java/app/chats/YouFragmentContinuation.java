/*
 * Resumption record for YouFragment.collectProfile: invokeSuspend saves the resumed value, sets
 * label's sign bit, and calls collectProfile again with this continuation. It then always reports
 * COROUTINE_SUSPENDED instead of that call's return value.
 */
package app.chats;

import com.peltato.console.presentation.more.YouFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class YouFragmentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final YouFragment fragment;

    public YouFragmentContinuation(YouFragment fragment, Continuation continuation) {
        super(continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        YouFragment.collectProfile(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
