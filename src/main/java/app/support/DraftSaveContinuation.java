/*
 * A four-argument suspend lambda that pairs its first argument with its Boolean second argument
 * and returns the pair without suspending. `caseIndex` only decides whether the first argument is
 * cast to `ClearRowViews` (0) or `TicketCategory` (any other value). `invoke` copies the arguments
 * into a fresh instance's `input` and `flag` fields and then runs that instance's `invokeSuspend`
 * right away. `invokeSuspend` reads the fields back and builds the `Pair`. The third argument is
 * never read.
 */
package app.support;

import app.chat2.TicketCategory;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DraftSaveContinuation extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Fixed at construction and copied into every instance `invoke` creates, so a given lambda
     * always produces the same kind of pair.
     */
    public final int caseIndex;
    public boolean flag;
    public Object input;

    public DraftSaveContinuation(int arity, Continuation completion, int caseIndex) {
        super(arity, completion);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object continuation) {
        switch (caseIndex) {
            case 0:
                ClearRowViews rowViews = (ClearRowViews) first;
                boolean rowFlag = ((Boolean) second).booleanValue();
                // A new instance per call keeps each call's `input` and `flag` apart, so
                // overlapping calls on the shared lambda cannot overwrite each other's arguments.
                DraftSaveContinuation rowLambda = new DraftSaveContinuation(4, (Continuation) continuation, 0);
                rowLambda.input = rowViews;
                rowLambda.flag = rowFlag;
                return rowLambda.invokeSuspend(Unit.INSTANCE);
            default:
                TicketCategory category = (TicketCategory) first;
                boolean categoryFlag = ((Boolean) second).booleanValue();
                DraftSaveContinuation categoryLambda = new DraftSaveContinuation(4, (Continuation) continuation, 1);
                categoryLambda.input = category;
                categoryLambda.flag = categoryFlag;
                return categoryLambda.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.caseIndex) {
            case 0:
                ClearRowViews clearRowViews = (ClearRowViews) this.input;
                boolean rowFlag = this.flag;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows only if the resumed result is a failure; the `Unit` passed in from
                // `invoke` never is, so this path always reaches the return.
                ResultKt.throwOnFailure(result);
                // For example, a `ClearRowViews` value `r` with `true` yields `Pair(r,
                // Boolean.TRUE)`.
                return new Pair(clearRowViews, Boolean.valueOf(rowFlag));
            default:
                TicketCategory ticketCategory = (TicketCategory) this.input;
                boolean categoryFlag = this.flag;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return new Pair(ticketCategory, Boolean.valueOf(categoryFlag));
        }
    }
}
