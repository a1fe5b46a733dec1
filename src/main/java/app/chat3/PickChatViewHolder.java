package app.chat3;

import app.ui.binding.ContentBinding;

public final class PickChatViewHolder extends k3.w1_2 {
    public final ContentBinding binding;

    public PickChatViewHolder(ContentBinding binding) {
      super(binding.root);
      this.binding = binding;
    }
  }
