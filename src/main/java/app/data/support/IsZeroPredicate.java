/*
 * Suspend function of one number that returns Boolean true exactly when the number's int value is
 * 0; create stores the truncated int in variant, and invokeSuspend compares it with zero without
 * suspending.
 */
package app.data.support;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsZeroPredicate extends SuspendLambda implements Function2<Object, Object, Object> {

    public int variant;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // intValue truncates, so a Double of 0.7 counts as zero and yields true, while a
        // non-Number argument throws ClassCastException.
        int intValue = ((Number) obj).intValue();
        return ((IsZeroPredicate) create(intValue, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        IsZeroPredicate isZeroPredicate = new IsZeroPredicate(2, completion);
        isZeroPredicate.variant = ((Number) obj).intValue();
        return isZeroPredicate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int variant = this.variant;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(variant == 0);
    }

    public IsZeroPredicate(int arity, Continuation completion) {
        super(arity, completion);
    }
}
