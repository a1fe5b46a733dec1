/*
 * Scope key identified by a workspace id that may be null. Two instances are equal when their ids
 * are equal or both null.
 */
package app.base;

import kotlin.jvm.internal.Intrinsics;

public final class ScopedState implements ScopeKey {
   public final String workspaceId;

   public ScopedState(String workspaceId) {
      this.workspaceId = workspaceId;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScopedState)) {
         return false;
      } else {
         ScopedState state = (ScopedState)other;
         return Intrinsics.areEqual(this.workspaceId, state.workspaceId);
      }
   }

   @Override
   public final int hashCode() {
      String workspaceId = this.workspaceId;
      int hash;
      // A null id hashes to 0, which agrees with equals treating two null ids as equal.
      if (workspaceId == null) {
         hash = 0;
      } else {
         hash = workspaceId.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      // A null id prints as workspaceId=null.
      StringBuilder builder = (new StringBuilder("Scoped(workspaceId=")).append(this.workspaceId).append(")");
      return builder.toString();
   }
}
