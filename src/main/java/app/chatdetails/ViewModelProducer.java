package app.chatdetails;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * The pieces of an activity-scoped view model for a chat details screen (the details and its
 * edit pages share one ChatDetailsViewModel, as activityViewModels does): kind 0 gives the
 * activity's ViewModelStore, 1 its default CreationExtras, 2 its default factory.
 */
public final class ViewModelProducer implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ViewModelProducer(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        FragmentActivity activity = fragment.requireActivity();
        switch (kind) {
            case 0:
                return activity.getViewModelStore();
            case 1:
                return activity.getDefaultViewModelCreationExtras();
            default:
                return activity.getDefaultViewModelProviderFactory();
        }
    }
}
