/*
 * Supplies the host activity's ViewModel store, creation extras or default factory on demand. This
 * lets a fragment share ViewModels scoped to its activity, and index picks which of these one
 * instance returns.
 */
package app.workspace;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WorkspaceListAction extends Lambda implements Function0 {
    public final WorkspaceBaseFragment fragment;
    public final int index;

    public WorkspaceListAction(WorkspaceBaseFragment workspaceBaseFragment, int i) {
        super(0);
        this.index = i;
        this.fragment = workspaceBaseFragment;
    }

    @Override
    public final Object invoke() {
        // Index 0 returns getViewModelStore(), 1 returns getDefaultViewModelCreationExtras(), and
        // every other value, including negatives, returns getDefaultViewModelProviderFactory().
        switch (index) {
            case 0:
                // requireActivity() throws if the fragment is not attached, so these lookups only
                // work while it is attached.
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
