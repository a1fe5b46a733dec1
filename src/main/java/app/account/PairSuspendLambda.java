/*
 * Implements a three-argument suspend function that pairs a Boolean with an Int. Each invoke makes
 * a fresh instance, stores the arguments in booleanArg and intArg, and runs the body at once, so
 * every call has its own state and nothing suspends. For example, invoke(true, 5, continuation)
 * returns Pair(true, 5). Both caseId branches produce the same Pair.
 */
package app.account;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class PairSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean booleanArg;
    public int intArg;
    public final int caseId;

    /**
     * arity is always 3 here. The default branch rebuilds instances with caseId 1 for any non-zero
     * caseId.
     */
    public PairSuspendLambda(int arity, Continuation continuation, int caseId) {
        super(arity, continuation);
        this.caseId = caseId;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseId) {
            case 0: {
                boolean flag = ((Boolean) obj).booleanValue();
                int number = ((Number) obj2).intValue();
                Continuation continuation = (Continuation) obj3;
                PairSuspendLambda pairSuspendLambda = new PairSuspendLambda(3, continuation, 0);
                pairSuspendLambda.booleanArg = flag;
                pairSuspendLambda.intArg = number;
                // Passing Unit.INSTANCE as the result means throwOnFailure below never throws on
                // this path.
                return pairSuspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                boolean flag = ((Boolean) obj).booleanValue();
                int number = ((Number) obj2).intValue();
                Continuation continuation = (Continuation) obj3;
                PairSuspendLambda pairSuspendLambda = new PairSuspendLambda(3, continuation, 1);
                pairSuspendLambda.booleanArg = flag;
                pairSuspendLambda.intArg = number;
                return pairSuspendLambda.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.caseId) {
            case 0: {
                boolean flag = this.booleanArg;
                int number = this.intArg;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Boxes the two stored values back into objects; new Integer makes a fresh object
                // rather than reusing a cached one.
                return new Pair(Boolean.valueOf(flag), new Integer(number));
            }
            default: {
                boolean flag = this.booleanArg;
                int number = this.intArg;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                return new Pair(Boolean.valueOf(flag), new Integer(number));
            }
        }
    }
}
