/*
 * A RecyclerView holder that keeps an AccountBinding whose root, cast to FrameLayout, is the item
 * view.
 */
package app.chat3;

import android.widget.FrameLayout;

import app.ui.binding.AccountBinding;

public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final AccountBinding binding;

    public ItemViewHolder(AccountBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
