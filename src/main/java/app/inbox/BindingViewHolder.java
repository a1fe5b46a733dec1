package app.inbox;

import u3.ViewBinding;

public final class BindingViewHolder extends k3.w1_2 {
    public final ViewBinding binding;

    /**
     * The binding's root view becomes the holder's item view. The binding is kept so child views
     * stay reachable.
     */
    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
