package screens;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The producers of an activity-scoped view model (an {@code activityViewModels()} delegate, as the
 * Java screens build it), by index: 0 the activity's store, 1 its default creation extras, any
 * other index its default factory. The fragment must be attached when one runs.
 */
@SuppressWarnings("rawtypes")
public final class ViewModelProducer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final int index;

    public ViewModelProducer(Fragment fragment, int index) {
        super(0);
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
