/*
 * Holds one ChatHolder and edits the preferences DataStore behind its accountListStore with a
 * StringPrefWriter built on a given string. The caller gets back either kotlin.Unit or the
 * suspension marker.
 */
package app.support2;

import app.auth.ChatHolder;
import app.data.support.StringPrefWriter;

public final class WorkspaceRemover {
    public final ChatHolder workspaceRepository;

    public WorkspaceRemover(ChatHolder chatHolder, int i) {
        // Both cases run the same check and assignment, so i has no effect on the holder.
        switch (i) {
            case 1:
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
     * The DataStore edit applies the writer's transform to the stored preferences as one atomic
     * update; the writer gets str, the constant 3 and null.
     */
    public Object removeWorkspace(String str, kotlin.coroutines.jvm.internal.SuspendLambda continuation) {
        Object result =
                androidx.datastore.preferences.core.PreferencesKt.edit(
                        this.workspaceRepository.accountListStore.getDatabase(),
                        new StringPrefWriter(str, 3, null),
                        continuation);
        // COROUTINE_SUSPENDED passes through as is. Any other result of the write becomes
        // kotlin.Unit.INSTANCE, so the caller never sees the written value.
        if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = kotlin.Unit.INSTANCE;
        }
        if (result != kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            result = kotlin.Unit.INSTANCE;
        }
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
