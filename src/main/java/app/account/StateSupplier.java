/*
 * Zero-argument supplier that hands ViewModel lookup one of two things taken from a lazily
 * resolved owner: the owner's ViewModelStore or its default creation extras. The kind fixed at
 * construction picks which. Even kinds 0 to 28 return the store, while odd kinds and every kind
 * outside 0 to 28 return extras. The Lazy is read on every call, so its owner is first resolved at
 * the first invoke rather than at construction, and every supplier built on the same Lazy sees the
 * same owner.
 */
package app.account;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;

public final class StateSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   /**
    * Fixed at construction. Only 0 to 28 are matched explicitly; every other value, including
    * negatives, falls to the default branch.
    */
   public final int $kind;
   /**
    * Kept as Object and cast back on each call. A source whose value is not a ViewModelStoreOwner throws
    * ClassCastException only when invoke() runs, not at construction.
    */
   public final Object source;

   public StateSupplier(Lazy source, int kind) {
      // Arity 0 matches Function0: invoke takes no arguments.
      super(0);
      this.$kind = kind;
      // Nothing is resolved or checked here, so building the supplier never touches the owner.
      this.source = source;
   }

   // Even kinds yield the owner's view model store, odd kinds its default creation extras.
   @Override
   public final Object invoke() {
      switch($kind) {
         case 0: {
            // getValue resolves the owner at call time, so the supplier can exist before the owner
            // is ready, and it never holds the store itself.
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 1: {
            // An owner that is not a ViewModelStoreOwner throws ClassCastException here, before
            // the extras check.
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            // Only owners that also implement HasDefaultViewModelProviderFactory supply their own extras. Any other owner gets
            // the shared fallback below instead of failing.
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               // This cast runs only after the instanceof test has passed, so it cannot fail.
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            // The fallback is a single shared value, so every owner without HasDefaultViewModelProviderFactory receives the same
            // extras object.
            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         // Every even kind from 2 to 28 repeats kind 0 exactly.
         case 2: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         // Every odd kind from 3 to 27 repeats kind 1 exactly, with the same shared Empty
         // fallback.
         case 3: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            // The instanceof test runs on each call, so the owner decides on every call whether
            // its own extras or the fallback are returned.
            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 4: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 5: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 6: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 7: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 8: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 9: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 10: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 11: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 12: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 13: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 14: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 15: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 16: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 17: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 18: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 19: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 20: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 21: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 22: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 23: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         // Same store lookup as kind 0; the owner comes from this supplier's Lazy.
         case 24: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 25: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         case 26: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         case 27: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
         // The last kind that returns the store; higher even kinds reach the default branch.
         case 28: {
            return ((ViewModelStoreOwner)((Lazy)source).getValue()).getViewModelStore();
         }
         // Catches 29 and every kind outside 0 to 28, so an even value such as 30 or -2 returns
         // extras here, not the store.
         default: {
            ViewModelStoreOwner storeOwner = (ViewModelStoreOwner)((Lazy)source).getValue();
            androidx.lifecycle.HasDefaultViewModelProviderFactory extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
               extrasOwner = (androidx.lifecycle.HasDefaultViewModelProviderFactory)storeOwner;
            } else {
               extrasOwner = null;
            }

            // Extras are fetched from the owner on every call and are not cached by this supplier.
            return extrasOwner != null ? extrasOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
         }
      }
   }
}
