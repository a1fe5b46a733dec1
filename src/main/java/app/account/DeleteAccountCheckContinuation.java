package app.account;

/**
 * Combiner that ignores its three inputs and returns the same constant as invokeSuspend, so its output carries
 * no data.
 */
public final class DeleteAccountCheckContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, kotlin.coroutines.Continuation, Object> {

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, kotlin.coroutines.Continuation completion) {
        DeleteAccountCheckContinuation continuation = new DeleteAccountCheckContinuation(4, completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The return value of invokeSuspend is discarded; the constant is returned directly.
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        return kotlin.Unit.INSTANCE;
    }

    public DeleteAccountCheckContinuation(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }
}
