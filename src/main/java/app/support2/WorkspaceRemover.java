package app.support2;

import app.auth.ChatHolder;
import app.data.support.StringPrefWriter;

public final class WorkspaceRemover {
    public final ChatHolder workspaceRepository;

    public WorkspaceRemover(ChatHolder chatHolder, int i) {
        // Both cases store the same chatHolder, so i changes nothing.
        switch (i) {
            case 1:
                rb.k_2.e(chatHolder, "workspaceRepository");
                this.workspaceRepository = chatHolder;
                break;
            default:
                rb.k_2.e(chatHolder, "workspaceRepository");
                this.workspaceRepository = chatHolder;
                break;
        }
    }

    public Object removeWorkspace(String str, ib.i continuation) {
        Object result =
                d7.b_2.n(
                        this.workspaceRepository.accountListStore.store,
                        new StringPrefWriter(str, 3, null),
                        continuation);
        // COROUTINE_SUSPENDED passes through as is. Any other result of the write becomes
        // cb.l_2.a, so the caller never sees the written value.
        if (result != hb.a_2.COROUTINE_SUSPENDED) {
            result = cb.l_2.a;
        }
        if (result != hb.a_2.COROUTINE_SUSPENDED) {
            result = cb.l_2.a;
        }
        return result == hb.a_2.COROUTINE_SUSPENDED ? result : cb.l_2.a;
    }
}
