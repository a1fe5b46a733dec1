package app.inbox;

import app.dispatch2.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Suspending block that completes right away without doing anything
public final class SuspendBlock extends SuspendLambda implements cb.a_2 {
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown; otherwise the block finishes with Unit.
        ResultUtils.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public SuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
    }
}
