package app.chat3;

import com.peltato.console.presentation.chat.QuickRepliesFragment;

// Kind chooses which value of the fragment's requireActivity() result is supplied.
public final class QuickRepliesStateProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Kind 0 returns the view-model store, kind 1 the creation extras, and any other kind the factory. requireActivity() is called on
     * every request, not cached.
     */
    public final int kind;
    public final QuickRepliesFragment fragment;

    public QuickRepliesStateProvider(QuickRepliesFragment quickRepliesFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = quickRepliesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
