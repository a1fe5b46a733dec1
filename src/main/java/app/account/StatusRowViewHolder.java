/*
 * Keeps a ContentBinding for a list row, using the binding's root as the item view passed to
 * RecyclerView.ViewHolder.
 */
package app.account;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.ContentBinding;

public final class StatusRowViewHolder extends RecyclerView.ViewHolder {
    public final ContentBinding binding;

    public StatusRowViewHolder(ContentBinding contentBinding) {
        super(contentBinding.root);
        this.binding = contentBinding;
    }
}
