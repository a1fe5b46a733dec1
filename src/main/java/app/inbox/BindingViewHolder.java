/*
 * Lets a RecyclerView row keep its view binding; the binding's root view becomes the holder's item
 * view.
 */
package app.inbox;

import androidx.viewbinding.ViewBinding;

public final class BindingViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ViewBinding binding;

    public BindingViewHolder(ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
