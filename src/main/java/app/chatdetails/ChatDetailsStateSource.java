/*
 * Returns, on each invoke, one value from the host activity of the given ChatDetailsFragment: $t 0
 * yields its ViewModelStore, 1 its default CreationExtras, and any other value its default
 * ViewModelProvider factory. requireActivity throws IllegalStateException if the fragment is not
 * attached at that moment.
 */
package app.chatdetails;

import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatDetailsStateSource extends Lambda implements Function0 {
    // Selects which activity-scoped value is returned.
    public final int $t;
    public final ChatDetailsFragment $viewModel;

    public ChatDetailsStateSource(ChatDetailsFragment fragment, int selector) {
        super(0);
        this.$t = selector;
        this.$viewModel = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.$t) {
            case 0:
                return this.$viewModel.requireActivity().getViewModelStore();
            case 1:
                return this.$viewModel.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.$viewModel.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
