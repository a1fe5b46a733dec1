/*
 * Suspend lambda that takes two values plus a continuation and returns them as a Pair. Id 0 pairs
 * an ErrorListEvent with a Boolean in that order; any other id pairs a boolean flag with a Boolean
 * that may be null. invoke builds a fresh instance holding the two arguments and runs
 * invokeSuspend at once; that never suspends and returns the Pair directly.
 */
package app.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.ResultKt;

public final class LoginRememberSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * First or second slot of the Pair depending on id: an ErrorListEvent for id 0, otherwise a
     * Boolean.
     */
    public Object value;
    /**
     * The other Pair slot, stored as a primitive boolean.
     */
    public boolean flag;
    public final int id;

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.id) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // invoke always passes Unit.INSTANCE, so this only throws if invokeSuspend is
                // resumed with a failed result.
                ResultKt.throwOnFailure(result);
                return new Pair((ErrorListEvent) this.value, Boolean.valueOf(this.flag));
            }
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Order is swapped against id 0: the flag goes first and value second, e.g. (true,
                // null) gives Pair(true, null).
                boolean flagValue = this.flag;
                Boolean bool = (Boolean) this.value;
                return new Pair(Boolean.valueOf(flagValue), bool);
        }
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (this.id) {
            case 0: {
                ErrorListEvent errorListEvent = (ErrorListEvent) first;
                // Unboxing needs a non-null second argument here; a null would throw a
                // NullPointerException.
                boolean booleanValue = ((Boolean) second).booleanValue();
                Continuation continuation = (Continuation) third;
                // A new instance per call keeps the arguments of separate invocations apart; arity
                // 3 matches Function3.
                LoginRememberSuspendLambda loginRememberSuspendLambda = new LoginRememberSuspendLambda(3, continuation, 0);
                loginRememberSuspendLambda.value = errorListEvent;
                loginRememberSuspendLambda.flag = booleanValue;
                return loginRememberSuspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                boolean booleanValue2 = ((Boolean) first).booleanValue();
                // Unlike id 0, the second argument stays boxed, so null is carried into the Pair.
                Boolean bool = (Boolean) second;
                Continuation continuation2 = (Continuation) third;
                LoginRememberSuspendLambda loginRememberSuspendLambda2 = new LoginRememberSuspendLambda(3, continuation2, 1);
                loginRememberSuspendLambda2.flag = booleanValue2;
                loginRememberSuspendLambda2.value = bool;
                return loginRememberSuspendLambda2.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    /**
     * id picks the pairing order in both invoke and invokeSuspend.
     */
    public LoginRememberSuspendLambda(int arity, Continuation continuation, int id) {
        super(arity, continuation);
        this.id = id;
    }
}
