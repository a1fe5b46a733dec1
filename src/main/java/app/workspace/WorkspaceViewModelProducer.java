package app.workspace;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The producers of the workspace screens' shared {@link WorkspaceSettingsViewModel}: 0 the view
 * model store, 1 the creation extras, any other the factory. They read the activity's, so every
 * workspace page gets the same view model (the members a page loads are there for the next page),
 * as app.ui.base.ViewModelGetter does for the activity's LoginViewModel.
 */
public final class WorkspaceViewModelProducer extends Lambda implements Function0 {
    public final int type;
    public final WorkspaceBaseFragment<?> fragment;

    public WorkspaceViewModelProducer(WorkspaceBaseFragment<?> fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
