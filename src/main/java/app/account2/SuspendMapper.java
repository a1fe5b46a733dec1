package app.account2;

import continuations.SuspendLambda;
import gb.Continuation;
import functions.Function3;
import app.dispatch2.ResultUtils;
import stdlib.Unit;

public final class SuspendMapper extends SuspendLambda implements Function3 {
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
        // Both kinds rethrow a failure carried in p0 and otherwise complete with Unit.
        switch (this.kind) {
            case 0:
                ResultUtils.throwOnFailure(p0);
                return Unit.INSTANCE;
            default:
                ResultUtils.throwOnFailure(p0);
                return Unit.INSTANCE;
        }
    }
}
