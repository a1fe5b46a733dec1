/*
 * The same three-way supplier, for a ConversationBaseFragment's host activity: $t 0 gives the
 * ViewModelStore, 1 the default CreationExtras, and any other value the default factory. The
 * activity is looked up anew on each invoke, so the fragment must be attached then.
 */
package app.chatdetails;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChatStateSource extends Lambda implements Function0 {
    // Selects which activity-scoped value is returned.
    public final int $t;
    public final ConversationBaseFragment viewModel;

    public ChatStateSource(ConversationBaseFragment viewModel, int selector) {
        super(0);
        this.$t = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$t) {
            case 0:
                return this.viewModel.requireActivity().getViewModelStore();
            case 1:
                return this.viewModel.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.viewModel.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
