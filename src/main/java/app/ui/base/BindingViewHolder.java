package app.ui.base;

import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder extends k3.w1_2 {
   public final u3.a_2 binding;

   public BindingViewHolder(u3.a_2 binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
   }
}
