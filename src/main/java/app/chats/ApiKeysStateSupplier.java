/*
 * Supplies, by index, one piece of the fragment's host activity for looking up a view model shared
 * with that activity: 0 gives its ViewModelStore, 1 its default creation extras, and any other
 * value its default factory.
 */
package app.chats;

import com.peltato.console.presentation.more.ApiKeysFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiKeysStateSupplier extends Lambda implements Function0 {
   public final int index;
   public final ApiKeysFragment fragment;

   public ApiKeysStateSupplier(ApiKeysFragment fragment, int index) {
      super(0);
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {

      // requireActivity throws IllegalStateException if the fragment is not attached when this is
      // invoked.
      switch (index) {
         case 0:
            return this.fragment.requireActivity().getViewModelStore();
         case 1:
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
         default:
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
      }
   }
}
