/*
 * A suspend lambda that never suspends: its body rethrows a failed resume result and otherwise
 * finishes at once with Unit. The arity and completion pass straight to SuspendLambda.
 */
package app.inbox;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Suspending block that completes right away without doing anything
public final class SuspendBlock extends SuspendLambda implements kotlin.Function<Object> {
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, throwOnFailure rethrows the exception that
        // result carries; otherwise execution falls through to the Unit return.
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public SuspendBlock(int arity, Continuation completion) {
        super(arity, completion);
    }
}
