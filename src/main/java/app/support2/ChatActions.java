/*
 * Wraps one SessionManager and turns three calls into requests run by app.account2.Utils. Each
 * method reads what it needs from its arguments and builds a request object around the stored
 * SessionManager. It hands that object, with the flag true and the caller's continuation, to
 * executeUntypedRequest or executeRequest and returns whatever comes back. The only field is final
 * and set once, so the methods share no changing state and may be called in any order.
 */
package app.support2;

import app.account2.Utils;
import app.auth.GroupCommandLambda;
import app.auth.ParticipantAddContinuation;
import app.auth.SessionManager;
import app.chat.SuspendActionLambda;
import com.peltato.console.model.request.SendMessageRequest;
import com.peltato.console.model.ui.InboxFilter;
import com.peltato.console.model.ui.InboxScope;
import java.util.List;

public final class ChatActions {
    public final SessionManager chatRepository;

    public ChatActions(SessionManager sessionManager, int i) {
        // Eight cases, one behaviour: sessionManager goes to kotlin.jvm.internal.Intrinsics.checkNotNullParameter labelled chatRepository and
        // is stored for any i.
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
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
        }
    }

    /**
     * Reads the workspace id and account ids from inboxScope and the wire value from inboxFilter.
     * These go with str, i and the sort order into a ParticipantAddContinuation, along with the
     * stored manager and a trailing null.
     */
    public Object fetchFilteredChats(
            InboxScope inboxScope,
            InboxFilter inboxFilter,
            String str,
            int i,
            boolean oldestFirst,
            kotlin.coroutines.jvm.internal.SuspendLambda continuation) {
        String workspaceId = inboxScope.getWorkspaceId();
        String accountIds = inboxScope.getAccountIds();
        String wire = inboxFilter.getWire();
        // Only two values can reach the request: oldestFirst true gives "oldest", and false passes
        // null.
        String order = oldestFirst ? "oldest" : null;
        SessionManager sessionManager = this.chatRepository;
        // getClass() dereferences the field, so a null chatRepository would throw
        // NullPointerException here, before any request object is built.
        sessionManager.getClass();
        return Utils.executeUntypedRequest(
                new ParticipantAddContinuation(
                        sessionManager, workspaceId, accountIds, wire, str, i, order, null),
                true,
                continuation);
    }

    /**
     * Like fetchFilteredChats but keyed by the given list, with the caller's continuation typed as
     * kotlin.coroutines.jvm.internal.ContinuationImpl rather than kotlin.coroutines.jvm.internal.SuspendLambda.
     */
    public Object fetchChats(
            InboxScope inboxScope,
            List list,
            kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        // Only the scope's workspace and account ids and the list go into GroupCommandLambda; the
        // final 1 is passed through, and the result of Utils.executeRequest is returned as is.
        String workspaceId = inboxScope.getWorkspaceId();
        String accountIds = inboxScope.getAccountIds();
        SessionManager sessionManager = this.chatRepository;
        sessionManager.getClass();
        return Utils.executeRequest(
                new GroupCommandLambda(
                        sessionManager, workspaceId, accountIds, list, null, 1),
                true,
                continuationImpl);
    }

    /**
     * Builds a SuspendActionLambda from the stored SessionManager, str, sendMessageRequest, null
     * and the constant 2. It runs that lambda through Utils.executeRequest with the flag true and
     * returns the result unchanged.
     */
    public Object sendMessage(
            String str,
            SendMessageRequest sendMessageRequest,
            kotlin.coroutines.jvm.internal.SuspendLambda continuation) {
        SessionManager sessionManager = this.chatRepository;
        sessionManager.getClass();
        return Utils.executeRequest(
                new SuspendActionLambda(
                        sessionManager, str, sendMessageRequest, null, 2),
                true,
                continuation);
    }
}
