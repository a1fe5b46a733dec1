package app.account;

import app.scroll.ViewHolderBase;
import app.ui.binding.ContentBinding;

public final class StatusRowViewHolder extends ViewHolderBase {
    public final ContentBinding binding;

    public StatusRowViewHolder(ContentBinding contentBinding) {
        // The item view is the binding's root.
        super(contentBinding.root);
        this.binding = contentBinding;
    }
}
