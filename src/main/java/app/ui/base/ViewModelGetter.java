/*
 * Supplier over a fragment's host activity. Type 0 returns the view model store, 1 the default
 * creation extras, and any other value the default factory. Each call needs an attached fragment,
 * since requireActivity throws otherwise.
 */
package app.ui.base;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelGetter extends Lambda implements Function0 {
   public final int type;
   public final BaseFragment fragment;

   public ViewModelGetter(BaseFragment fragment, int type) {
      super(0);
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch(this.type) {
      case 0:
         return this.fragment.requireActivity().getViewModelStore();
      case 1:
         return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      default:
         return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
      }
   }
}
