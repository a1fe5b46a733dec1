/*
 * Returns, on each call, the host activity's ViewModelStore, default creation extras or default
 * view model factory, as fixed by which at construction.
 */
package app.chats;

import com.peltato.console.presentation.more.BroadcastComposeFragment;

public final class BroadcastComposeFlowProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int which;
    public final BroadcastComposeFragment fragment;

    /**
     * requireActivity throws IllegalStateException when called while the fragment is not attached,
     * so invoke must only run after attachment.
     */
    public BroadcastComposeFlowProvider(BroadcastComposeFragment broadcastComposeFragment, int which) {
        super(0);
        this.which = which;
        this.fragment = broadcastComposeFragment;
    }

    @Override
    public final Object invoke() {
        // which values 0 and 1 pick their own source from requireActivity(). Every other value shares the last
        // source.
        switch (this.which) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
