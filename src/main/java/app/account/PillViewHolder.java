/*
 * Keeps a SectionCardBinding for a list row; its card becomes the item view and must be a
 * TextView, or the cast throws.
 */
package app.account;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.SectionCardBinding;

public final class PillViewHolder extends RecyclerView.ViewHolder {
    public final SectionCardBinding binding;

    public PillViewHolder(SectionCardBinding binding) {
        super((TextView) binding.card);
        this.binding = binding;
    }
}
