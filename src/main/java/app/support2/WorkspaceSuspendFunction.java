/*
 * Three-argument suspend function shared by eight small jobs, chosen by kind. invoke never works
 * on the receiver itself: it makes a fresh instance with the same kind and the third argument as
 * its continuation. It stores the first two arguments in first and second and calls invokeSuspend
 * on the copy with kotlin.Unit.INSTANCE. invokeSuspend then pairs the two values, decodes
 * notification prefs, summarises admin rights or looks an account up by id. No branch suspends, so
 * the result returns at once.
 */
package app.support2;

import app.base.ChatDetailsEmptyEvent;
import app.chat3.ChatState;
import kotlin.ResultKt;
import com.peltato.console.model.response.AppReleaseCheck;
import com.peltato.console.model.response.User;
import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.response.WorkspaceSummary;
import com.peltato.console.model.ui.NotificationPrefsCodec;
import com.peltato.console.model.ui.SearchScope;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WorkspaceSuspendFunction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Object second;
    public Object first;
    /**
     * Selects the branch in both invoke and invokeSuspend. Any value outside 0 to 6 behaves as 7,
     * because invoke builds the copy with kind 7 in its default case.
     */
    public final int kind;

    /**
     * i is the arity handed to SuspendLambda; every call from invoke passes 3.
     */
    public WorkspaceSuspendFunction(int i, kotlin.coroutines.Continuation continuation, int kind) {
        super(i, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                WorkspaceSuspendFunction function =
                        new WorkspaceSuspendFunction(3, (kotlin.coroutines.Continuation) p3, 0);
                function.first = (String) p1;
                function.second = (Boolean) p2;
                // Unit.INSTANCE is not a failure value, so throwOnFailure lets it through and the
                // branch's result comes back directly.
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 1: {
                WorkspaceSuspendFunction function =
                        new WorkspaceSuspendFunction(3, (kotlin.coroutines.Continuation) p3, 1);
                // Here p1 goes to second and p2 to first. invokeSuspend's kind 1 returns
                // Pair(second, first), so the pair still reads (User, String) in argument order.
                function.second = (User) p1;
                function.first = (String) p2;
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 2: {
                WorkspaceSuspendFunction function =
                        new WorkspaceSuspendFunction(3, (kotlin.coroutines.Continuation) p3, 2);
                function.first = (ChatState) p1;
                function.second = (WorkspaceSummary) p2;
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 3: {
                WorkspaceSuspendFunction function =
                        new WorkspaceSuspendFunction(3, (kotlin.coroutines.Continuation) p3, 3);
                function.first = (User) p1;
                function.second = (List) p2;
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 4: {
                WorkspaceSuspendFunction function =
                        new WorkspaceSuspendFunction(3, (kotlin.coroutines.Continuation) p3, 4);
                function.first = (WorkspaceSummary) p1;
                function.second = (List) p2;
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 5: {
                WorkspaceSuspendFunction function =
                        new WorkspaceSuspendFunction(3, (kotlin.coroutines.Continuation) p3, 5);
                function.first = (String) p1;
                function.second = (SearchScope) p2;
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            case 6: {
                WorkspaceSuspendFunction function =
                        new WorkspaceSuspendFunction(3, (kotlin.coroutines.Continuation) p3, 6);
                function.first = (AppReleaseCheck) p1;
                function.second = (ChatDetailsEmptyEvent) p2;
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
            default: {
                WorkspaceSuspendFunction function =
                        new WorkspaceSuspendFunction(3, (kotlin.coroutines.Continuation) p3, 7);
                // Same swap as kind 1: the account list sits in second and the id to look for sits
                // in first.
                function.second = (List) p1;
                function.first = (String) p2;
                return function.invokeSuspend(kotlin.Unit.INSTANCE);
            }
        }
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Every kind calls ResultKt.throwOnFailure on obj before touching the stored arguments.
        switch (this.kind) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // Hands the stored String and Boolean to NotificationPrefsCodec.decode and returns
                // its result unchanged.
                return NotificationPrefsCodec.INSTANCE.decode((String) this.first, (Boolean) this.second);
            case 1:
                ResultKt.throwOnFailure(obj);
                return new kotlin.Pair(this.second, this.first);
            case 2:
                ResultKt.throwOnFailure(obj);
                // Kinds 2, 4, 5 and 6 share this body, returning the two arguments as a Pair in
                // the order given to invoke.
                return new kotlin.Pair(this.first, this.second);
            case 3:
                ResultKt.throwOnFailure(obj);
                User user = (User) this.first;
                boolean globalAdmin = false;
                // A null user counts as not a global admin, so the first element of the pair is
                // false.
                if (user != null && user.isGlobalAdmin()) {
                    globalAdmin = true;
                }
                Iterable<WorkspaceSummary> iterable = (List) this.second;
                ArrayList adminWorkspaces = new ArrayList();
                // Only workspaces with isAdmin true contribute ids. With none, the id list passed
                // to kotlin.collections.CollectionsKt.toSet is empty.
                for (WorkspaceSummary workspaceSummary : iterable) {
                    if (workspaceSummary.isAdmin()) {
                        adminWorkspaces.add(workspaceSummary);
                    }
                }
                // Capacity is the size of adminWorkspaces. With workspaces A (admin), B (not
                // admin) and C (admin), the ids are A's and C's. A global admin with that list
                // yields Pair(true, {A's id, C's id}), and a repeated id appears once after toSet.
                ArrayList ids = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(adminWorkspaces, 10));
                Iterator adminIterator = adminWorkspaces.iterator();
                while (adminIterator.hasNext()) {
                    ids.add(((WorkspaceSummary) adminIterator.next()).getId());
                }
                return new kotlin.Pair(Boolean.valueOf(globalAdmin), kotlin.collections.CollectionsKt.toSet(ids));
            case 4:
                ResultKt.throwOnFailure(obj);
                return new kotlin.Pair(this.first, this.second);
            case 5:
                ResultKt.throwOnFailure(obj);
                return new kotlin.Pair(this.first, this.second);
            case 6:
                ResultKt.throwOnFailure(obj);
                return new kotlin.Pair(this.first, this.second);
            default:
                ResultKt.throwOnFailure(obj);
                // Linear search in list order: returns the first WaAccount whose id matches first
                // by kotlin.jvm.internal.Intrinsics.areEqual, or null when none does. A non-WaAccount element throws
                // ClassCastException.
                Iterator accountIterator = ((List) this.second).iterator();
                while (true) {
                    if (!accountIterator.hasNext()) {
                        return null;
                    } else {
                        Object next = accountIterator.next();
                        // areEqual is null-safe, so a null getId() matches only a null first.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(((WaAccount) next).getId(), (String) this.first)) {
                            return next;
                        }
                    }
                }
        }
    }
}
