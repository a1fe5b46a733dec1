/*
 * Resumption continuation for WorkspaceFieldFragment.collectPending. When resumed, it stores the
 * result and calls collectPending again with itself.
 */
package app.workspace;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final WorkspaceFieldFragment fragment;

    public StateContinuation(WorkspaceFieldFragment workspaceFieldFragment, Continuation continuation) {
        super(continuation);
        this.fragment = workspaceFieldFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit while keeping the lower bits of state marks this call as a
        // resumption rather than a fresh start.
        this.state |= Integer.MIN_VALUE;
        WorkspaceFieldFragment.collectPending(this.fragment, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
