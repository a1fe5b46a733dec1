package app.account;

import cb.Pair;
import cb.Unit;
import gb.Continuation;
import hb.CoroutineSingletons;
import ib.SuspendLambda;
import qb.Function3;

/**
 * Both caseIds do the same thing: they combine a Boolean and a Number into Pair(flag, number)
 * without suspending.
 */
public final class PairSuspendLambda extends SuspendLambda implements Function3 {
    public boolean booleanArg;
    public int intArg;
    public final int caseId;

    public PairSuspendLambda(int arity, Continuation continuation, int caseId) {
        super(arity, continuation);
        this.caseId = caseId;
    }

    @Override // qb.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseId) {
            case 0: {
                boolean flag = ((Boolean) obj).booleanValue();
                // Any Number is truncated by intValue. For example, (true, 5L) gives Pair(true,
                // 5), and 2.7 becomes 2.
                int number = ((Number) obj2).intValue();
                Continuation continuation = (Continuation) obj3;
                // A fresh instance is built per call, so arguments from separate calls never share
                // the booleanArg and intArg fields.
                PairSuspendLambda pairSuspendLambda = new PairSuspendLambda(3, continuation, 0);
                pairSuspendLambda.booleanArg = flag;
                pairSuspendLambda.intArg = number;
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

    @Override // ib.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        switch (this.caseId) {
            case 0: {
                boolean flag = this.booleanArg;
                int number = this.intArg;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(obj);
                return new Pair(Boolean.valueOf(flag), new Integer(number));
            }
            default: {
                boolean flag = this.booleanArg;
                int number = this.intArg;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                b0.f_2.c0(obj);
                return new Pair(Boolean.valueOf(flag), new Integer(number));
            }
        }
    }
}
