/*
 * Stateless notice. All instances are equal to each other, and all share the hash of the
 * scan_sign_in_first string resource id.
 */
package app.base;

import com.peltato.console.R;

public final class SignInFirstNotice implements Notice {
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         return other instanceof SignInFirstNotice;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(R.string.scan_sign_in_first);
   }

   @Override
   public final String toString() {
      return "Notice(message=2131953226)";
   }
}
