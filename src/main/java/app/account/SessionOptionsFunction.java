/*
 * Combines a boolean with the set of running action keys, with the variant picking which key
 * matters. invoke builds a fresh instance per call, stores the two arguments in it and evaluates
 * at once, never suspending. Variant 0 pairs the flag with whether signOut is running, variant 1
 * yields the flag only while signOutOthers is not running, and any other value pairs the flag with
 * whether secure is running.
 */
package app.account;

import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.Pair;
import kotlin.Unit;

public final class SessionOptionsFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * First argument of invoke, copied onto the fresh instance.
     */
    public boolean enabled;

    // keys of the actions that are currently running
    public Set runningActions;
    /**
     * 0, 1 or anything else selects the result built in invokeSuspend.
     */
    public final int variant;

    public SessionOptionsFunction(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        Set set = (Set) obj2;
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0:
                // A new instance per call keeps one invocation's fields from overwriting
                // another's.
                SessionOptionsFunction sessionOptionsFunction = new SessionOptionsFunction(3, continuation, 0);
                sessionOptionsFunction.enabled = zBooleanValue;
                sessionOptionsFunction.runningActions = set;
                return sessionOptionsFunction.invokeSuspend(Unit.INSTANCE);
            case 1:
                SessionOptionsFunction sessionOptionsFunction2 = new SessionOptionsFunction(3, continuation, 1);
                sessionOptionsFunction2.enabled = zBooleanValue;
                sessionOptionsFunction2.runningActions = set;
                return sessionOptionsFunction2.invokeSuspend(Unit.INSTANCE);
            default:
                SessionOptionsFunction sessionOptionsFunction3 = new SessionOptionsFunction(3, continuation, 2);
                sessionOptionsFunction3.enabled = zBooleanValue;
                sessionOptionsFunction3.runningActions = set;
                return sessionOptionsFunction3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                boolean z = this.enabled;
                Set set = this.runningActions;
                Boolean first = z;
                Boolean second = set.contains("signOut");
                return new Pair(first, second);
            }
            case 1: {
                boolean z2 = this.enabled;
                Set set2 = this.runningActions;
                // For example, enabled true with {signOutOthers} running gives false, and with an
                // empty set it gives true.
                return Boolean.valueOf(z2 && !set2.contains("signOutOthers"));
            }
            default: {
                boolean z3 = this.enabled;
                Set set3 = this.runningActions;
                Boolean first3 = z3;
                Boolean second3 = set3.contains("secure");
                return new Pair(first3, second3);
            }
        }
    }
}
