package app.account;

import androidx.lifecycle.j1_2;
import cb.c_2;

/**
 * Supplies owner-derived values by kind. Cases 0 to 28 repeat one pair of bodies, so a change to
 * one pair must be copied to every pair.
 */
public final class StateSupplier extends rb.l_2 implements qb.a_2 {
   public final int $kind;
   /**
    * Kept as Object and cast back on each call. A source whose value is not a j1_2 throws
    * ClassCastException only when a() runs, not at construction.
    */
   public final Object source;

   public StateSupplier(c_2 source, int kind) {
      super(0);
      this.$kind = kind;
      this.source = source;
   }

   // Even kinds yield the owner's view model store, odd kinds its default creation extras.
   @Override
   public final Object a() {
      // Any kind outside 0 to 28, including negatives and 29 and above, falls to the default
      // branch and yields extras, never the store.
      switch($kind) {
         case 0: {
            // The owner is read from source on every call, so each invocation returns the store of
            // whatever owner the source currently yields.
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 1: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            // Only owners that also implement k_2 supply their own extras. Any other owner gets
            // the shared fallback below instead of failing.
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            // The fallback is a single shared value, so every owner without k_2 receives the same
            // extras object.
            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 2: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 3: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 4: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 5: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 6: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 7: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 8: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 9: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 10: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 11: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 12: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 13: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 14: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 15: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 16: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 17: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 18: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 19: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 20: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 21: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 22: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 23: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 24: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 25: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 26: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         case 27: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
         case 28: {
            return ((j1_2)((c_2)source).getValue()).h();
         }
         // The default mirrors the odd cases, which keeps kind 29 consistent with the odd-kind
         // rule.
         default: {
            j1_2 storeOwner = (j1_2)((c_2)source).getValue();
            androidx.lifecycle.k_2 extrasOwner;
            if(storeOwner instanceof androidx.lifecycle.k_2) {
               extrasOwner = (androidx.lifecycle.k_2)storeOwner;
            } else {
               extrasOwner = null;
            }

            return extrasOwner != null ? extrasOwner.f() : z2.a_2.b;
         }
      }
   }
}
