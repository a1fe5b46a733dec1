/*
 * Three-argument suspend lambda that ignores its first two arguments and finishes with Unit.
 * invoke builds a fresh instance bound to the continuation passed third, keeping the same kind,
 * and runs it at once. invokeSuspend rethrows a failed result and otherwise returns Unit,
 * identically for both kinds.
 */
package app.account2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SuspendMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;

    public SuspendMapper(int arity, Continuation continuation, int i) {
        super(arity, continuation);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0:
                return new SuspendMapper(3, (Continuation) p3, 0).invokeSuspend(Unit.INSTANCE);
            default:
                return new SuspendMapper(3, (Continuation) p3, 1).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(p0);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(p0);
                return Unit.INSTANCE;
        }
    }
}
