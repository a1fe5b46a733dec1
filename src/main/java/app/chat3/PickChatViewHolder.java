/*
 * Holds the row's ContentBinding so binds reuse its views; the binding's root becomes the holder's
 * item view.
 */
package app.chat3;

import app.ui.binding.ContentBinding;

public final class PickChatViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ContentBinding binding;

    public PickChatViewHolder(ContentBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }
