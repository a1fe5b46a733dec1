/*
 * Holds one ChatHolder and exposes loadWorkspace, which runs a ChatCommandLambda for a given
 * string through Utils.executeRequest.
 */
package app.support2;

import app.account2.Utils;
import app.auth.ChatCommandLambda;
import app.auth.ChatHolder;

public final class WorkspaceLoader {
    public final ChatHolder workspaceRepository;

    public WorkspaceLoader(ChatHolder chatHolder, int i) {
        // The three cases are identical, so i does not change what is stored; each one checks that
        // chatHolder is non-null before keeping it.
        switch (i) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatHolder, "workspaceRepository");
                this.workspaceRepository = chatHolder;
                break;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatHolder, "workspaceRepository");
                this.workspaceRepository = chatHolder;
                break;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatHolder, "workspaceRepository");
                this.workspaceRepository = chatHolder;
                break;
        }
    }

    /**
     * Builds ChatCommandLambda from the stored holder, str, null and the constant 4, and returns
     * whatever executeRequest yields with the flag true. The getClass() call first makes a null
     * holder fail with NullPointerException.
     */
    public Object loadWorkspace(String str, kotlin.coroutines.jvm.internal.SuspendLambda continuation) {
        ChatHolder chatHolder = this.workspaceRepository;
        chatHolder.getClass();
        return Utils.executeRequest(
                new ChatCommandLambda(chatHolder, str, null, 4), true, continuation);
    }
}
