package app.support2;

import app.account2.Utils;
import app.auth.ChatActionContinuation;
import app.auth.SessionManager;
import com.peltato.console.model.ui.InboxScope;

public final class InboxLoader {
    public final SessionManager chatRepository;

    public InboxLoader(SessionManager sessionManager, int i) {
        // All nine cases do the same thing, so i has no effect. sessionManager goes to rb.k_2.e
        // labelled chatRepository and is stored.
        switch (i) {
            case 1:
                rb.k_2.e(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 2:
                rb.k_2.e(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 3:
                rb.k_2.e(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 4:
                rb.k_2.e(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 5:
                rb.k_2.e(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 6:
                rb.k_2.e(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 7:
                rb.k_2.e(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            case 8:
                rb.k_2.e(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
            default:
                rb.k_2.e(sessionManager, "chatRepository");
                this.chatRepository = sessionManager;
                break;
        }
    }

    public Object fetchInbox(InboxScope inboxScope, ib.i continuation) {
        // Both ids are read before any request is built, so a null inboxScope throws
        // NullPointerException here.
        String workspaceId = inboxScope.getWorkspaceId();
        String accountIds = inboxScope.getAccountIds();
        SessionManager sessionManager = this.chatRepository;
        // Throws NullPointerException when chatRepository is null, before the request object
        // exists.
        sessionManager.getClass();
        return Utils.executeRequest(
                new ChatActionContinuation(
                        sessionManager, workspaceId, accountIds, null, 5),
                true,
                continuation);
    }
}
