/*
 * Combining step for flows of three values, picked by kind. invoke builds a fresh instance of the
 * same kind that holds the three values and the continuation, then runs its invokeSuspend at once,
 * which returns a result without suspending. Kinds 0 and 1 pack their values into a Triple. Any
 * other kind reduces a flag, a workspace summary and a user to a scope: the workspace's id, an
 * unrestricted or non-admin scope, or no scope.
 */
package app.account2;

import app.base.NoScope;
import app.base.NonAdminScope;
import app.base.ScopedState;
import app.chat2.UpdatePrompt;
import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WorkspaceSummary;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

/**
 * first, flag and second hold different values for each kind, so invoke and invokeSuspend must
 * agree on which value goes where.
 */
public final class WorkspaceSuspendLambda2 extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final int kind;
    public Object first;
    public boolean flag;
    public Object second;

    public WorkspaceSuspendLambda2(int i, Continuation continuation, int i2) {
        // Arity 4 covers the three values plus the continuation.
        super(i, continuation);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object suspendingFlow) {
        switch (this.kind) {
            case 0:
                AccountsListState accountsListState = (AccountsListState) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                WorkspaceSummary workspaceSummary = (WorkspaceSummary) obj3;
                // A new instance per call keeps one emission's values from overwriting another's.
                WorkspaceSuspendLambda2 workspaceSuspendLambda2 = new WorkspaceSuspendLambda2(4, (Continuation) suspendingFlow, 0);
                workspaceSuspendLambda2.first = accountsListState;
                workspaceSuspendLambda2.flag = booleanValue;
                workspaceSuspendLambda2.second = workspaceSummary;
                return workspaceSuspendLambda2.invokeSuspend(Unit.INSTANCE);
            case 1:
                UpdatePrompt updatePrompt = (UpdatePrompt) obj;
                AppReleaseCheck appReleaseCheck = (AppReleaseCheck) obj2;
                boolean booleanValue2 = ((Boolean) obj3).booleanValue();
                WorkspaceSuspendLambda2 workspaceSuspendLambda22 = new WorkspaceSuspendLambda2(4, (Continuation) suspendingFlow, 1);
                // Kind 1 keeps the release check in second and the prompt in first, which is where
                // invokeSuspend reads them back.
                workspaceSuspendLambda22.second = appReleaseCheck;
                workspaceSuspendLambda22.first = updatePrompt;
                workspaceSuspendLambda22.flag = booleanValue2;
                return workspaceSuspendLambda22.invokeSuspend(Unit.INSTANCE);
            default:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                WorkspaceSummary workspaceSummary2 = (WorkspaceSummary) obj2;
                User user = (User) obj3;
                WorkspaceSuspendLambda2 workspaceSuspendLambda23 = new WorkspaceSuspendLambda2(4, (Continuation) suspendingFlow, 2);
                // The last kind swaps roles: the summary goes in second and the user in first.
                workspaceSuspendLambda23.flag = booleanValue3;
                workspaceSuspendLambda23.second = workspaceSummary2;
                workspaceSuspendLambda23.first = user;
                return workspaceSuspendLambda23.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0:
                // Rethrows if resumed with a failed Result; invoke always passes Unit.
                ResultKt.throwOnFailure(obj);
                obj2 = new Triple((AccountsListState) this.first, this.flag, (WorkspaceSummary) this.second);
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                obj2 = new Triple((UpdatePrompt) this.first, (AppReleaseCheck) this.second, this.flag);
                break;
            default:
                ResultKt.throwOnFailure(obj);
                // A workspace summary takes priority; without one, a user counts only when the
                // flag is true.
                if (this.second != null) {
                    obj2 = new ScopedState(((WorkspaceSummary) this.second).getId());
                } else if (this.flag && this.first != null) {
                    // For example, no summary, flag true and a global-admin user give
                    // ScopedState(null); the same user with flag false gives NoScope.
                    obj2 = ((User) this.first).isGlobalAdmin() ? new ScopedState(null) : NonAdminScope.INSTANCE;
                } else {
                    obj2 = NoScope.INSTANCE;
                }
                return obj2;
        }
        return obj2;
    }
}
