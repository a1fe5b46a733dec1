/*
 * Holds one list row for a RecyclerView and keeps its OptionRowBinding, so the adapter can reach
 * the row's views directly.
 */
package app.account;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.OptionRowBinding;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public final OptionRowBinding item;

    public ListItemHolder(OptionRowBinding optionRowBinding) {
        super(optionRowBinding.root);
        this.item = optionRowBinding;
    }
}
