/*
 * Continuation for HelpFragment.collectTicketsFlow: on resumption it records the result, marks the
 * label and calls that function again with itself, then reports suspension to its caller.
 */
package app.chats;

import com.peltato.console.presentation.more.HelpFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HelpRefreshContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HelpFragment fragment;

    public HelpRefreshContinuation(HelpFragment helpFragment, Continuation continuation) {
        super(continuation);
        this.fragment = helpFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resumption under the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        HelpFragment.collectTicketsFlow(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
