/*
 * Holds a MessageNoticeBinding for a RecyclerView row, using the binding's root view as the
 * holder's item view.
 */
package app.support;

import app.ui.binding.MessageNoticeBinding;

public final class AttachmentViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final MessageNoticeBinding binding;

    public AttachmentViewHolder(MessageNoticeBinding messageNoticeBinding) {
        super(messageNoticeBinding.root);
        this.binding = messageNoticeBinding;
    }
}
