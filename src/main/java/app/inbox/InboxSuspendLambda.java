/*
 * Combines three values into one tuple inside a coroutine, with caseIndex choosing the shape. Case
 * 0 packs a list and two flags into a Triple. Case 1 turns two flags and a user into a Pair of a
 * derived flag and the user. Case 2 packs two flags and a release check into a Triple. invoke
 * copies its arguments into a new instance and runs invokeSuspend on it at once, so each call gets
 * its own fields and nothing suspends.
 */
package app.inbox;

import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.model.response.User;

import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class InboxSuspendLambda extends SuspendLambda implements Function4<Object, Object, Object, kotlin.coroutines.Continuation, Object> {
    public boolean flagA;
    public boolean flagB;
    public Object payload;
    /**
     * Fixed per instance and copied into every instance invoke creates, so the same case runs for
     * each call.
     */
    public final int caseIndex;

    public InboxSuspendLambda(int i, Continuation continuation, int caseIndex) {
        super(i, continuation);
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, kotlin.coroutines.Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                List list = (List) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                boolean booleanValue2 = ((Boolean) obj3).booleanValue();
                // A fresh instance per call keeps separate invocations from sharing the payload
                // and flag fields. The 4 is the arity: three values plus the continuation.
                InboxSuspendLambda inboxSuspendLambda = new InboxSuspendLambda(4, continuation, 0);
                inboxSuspendLambda.payload = list;
                inboxSuspendLambda.flagA = booleanValue;
                inboxSuspendLambda.flagB = booleanValue2;
                return inboxSuspendLambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                User user = (User) obj2;
                boolean booleanValue4 = ((Boolean) obj3).booleanValue();
                InboxSuspendLambda inboxSuspendLambda2 = new InboxSuspendLambda(4, continuation, 1);
                inboxSuspendLambda2.flagA = booleanValue3;
                inboxSuspendLambda2.payload = user;
                inboxSuspendLambda2.flagB = booleanValue4;
                return inboxSuspendLambda2.invokeSuspend(Unit.INSTANCE);
            default:
                boolean booleanValue5 = ((Boolean) obj).booleanValue();
                boolean booleanValue6 = ((Boolean) obj2).booleanValue();
                AppReleaseCheck check = (AppReleaseCheck) obj3;
                InboxSuspendLambda inboxSuspendLambda3 = new InboxSuspendLambda(4, continuation, 2);
                inboxSuspendLambda3.flagA = booleanValue5;
                inboxSuspendLambda3.flagB = booleanValue6;
                inboxSuspendLambda3.payload = check;
                return inboxSuspendLambda3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                List list = (List) this.payload;
                boolean z = this.flagA;
                boolean z2 = this.flagB;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failed Result; invoke passes Unit, which
                // never fails.
                kotlin.ResultKt.throwOnFailure(obj);
                return new Triple(list, z, z2);
            case 1:
                boolean z3 = this.flagA;
                User user = (User) this.payload;
                boolean z4 = this.flagB;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // True only when flagA is set and flagB is not. (true, false) gives true, while
                // (true, true) or (false, either) gives false.
                Boolean valueOf = Boolean.valueOf((!z3 || z4) ? false : true);
                return new Pair(valueOf, user);
            default:
                boolean z5 = this.flagA;
                boolean z6 = this.flagB;
                AppReleaseCheck appReleaseCheck = (AppReleaseCheck) this.payload;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // The flags are boxed so the Triple holds objects in the order flagA, flagB,
                // check.
                return new Triple(Boolean.valueOf(z5), Boolean.valueOf(z6), appReleaseCheck);
        }
    }
}
