/*
 * Resumption frame for WorkspaceDetailFragment.waitForPending: on resume it stores the result,
 * sets the sign bit of label so that method treats the call as a resumption, and re-enters it with
 * itself. invokeSuspend then reports itself suspended to its caller, whatever the re-entered
 * method returns.
 */
package app.workspace;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ObserveEffectsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WorkspaceDetailFragment fragment;

    public ObserveEffectsContinuation(WorkspaceDetailFragment fragment,
            Continuation completion) {
        super(completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        WorkspaceDetailFragment.waitForPending(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
