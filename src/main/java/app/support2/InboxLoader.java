/*
 * Holds one SessionManager and offers a single suspending call, fetchInbox. That call reads the
 * workspace and account ids of an InboxScope and runs a ChatActionContinuation built from them
 * through Utils.executeUntypedRequest. The stored manager is final, so every call uses the one
 * given at construction.
 */
package app.support2;

import app.account2.Utils;
import app.auth.ChatActionContinuation;
import app.auth.SessionManager;
import com.peltato.console.model.ui.InboxScope;

public final class InboxLoader {
    /**
     * Set once in the constructor after the non-null check; fetchInbox reads it on each call.
     */
    public final SessionManager chatRepository;

    public InboxLoader(SessionManager sessionManager, int i) {
        // All nine cases do the same thing, so i has no effect. sessionManager goes to kotlin.jvm.internal.Intrinsics.checkNotNullParameter
        // labelled chatRepository and is stored.
        switch (i) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
        }
    }

    /**
     * The request object gets the stored SessionManager, the two ids, null and the constant 5.
     * executeUntypedRequest receives it with the flag true and the caller's continuation, and its
     * return value goes straight back unchanged.
     */
    public Object fetchInbox(InboxScope inboxScope, kotlin.coroutines.jvm.internal.SuspendLambda continuation) {
        String workspaceId = inboxScope.getWorkspaceId();
        String accountIds = inboxScope.getAccountIds();
        SessionManager sessionManager = this.chatRepository;
        // getClass() dereferences the field, so a null manager fails with NullPointerException
        // before the request is built.
        sessionManager.getClass();
        return Utils.executeUntypedRequest(
                new ChatActionContinuation(
                        sessionManager, workspaceId, accountIds, null, 5),
                true,
                continuation);
    }
}
