/*
 * RecyclerView holder for a ContentBinding whose item view is the binding's secondary field; the
 * cast fails unless that view is a ConstraintLayout.
 */
package app.support;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ContentBinding;

public final class ConstraintViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ContentBinding binding;

    public ConstraintViewHolder(ContentBinding contentBinding) {
        super((ConstraintLayout) contentBinding.secondary);
        this.binding = contentBinding;
    }
}
