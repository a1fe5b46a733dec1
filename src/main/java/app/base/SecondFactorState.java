/*
 * Auth state carrying the token of a pending second-factor step. Two instances are equal when
 * their token strings match.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;

public final class SecondFactorState implements AuthState {
   public final String token;

   public SecondFactorState(String token) {
      // A null token is rejected here, so hashCode can call token.hashCode without a null check.
      Intrinsics.checkNotNullParameter(token, "token");
      this.token = token;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SecondFactorState)) {
         return false;
      } else {
         SecondFactorState state = (SecondFactorState)other;
         return Intrinsics.areEqual(this.token, state.token);
      }
   }

   @Override
   public final int hashCode() {
      return this.token.hashCode();
   }

   @Override
   public final String toString() {
      // The text form includes the token itself.
      StringBuilder builder = (new StringBuilder("SecondFactor(token=")).append(this.token).append(")");
      return builder.toString();
   }
}
