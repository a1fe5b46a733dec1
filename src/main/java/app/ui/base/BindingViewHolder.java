/*
 * View holder that keeps a row's binding for the adapter to bind items to. The holder's item view
 * is the binding's root.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
   public final ViewBinding binding;

   public BindingViewHolder(ViewBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
   }
}
