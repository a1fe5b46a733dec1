/*
 * Immutable value for a signed-in session: the login result, an optional chat link, and whether
 * the app lock is kept. Equality, hashing and the text form all cover all three fields.
 */
package app.base;

import app.chat2.ChatLink;

import com.peltato.console.model.response.LoginResult;

import kotlin.jvm.internal.Intrinsics;

public final class AccountState implements AuthState {
   public final LoginResult loginResult;
   public final ChatLink chat;
   public final boolean keepAppLock;

   public AccountState(LoginResult loginResult, ChatLink chat, boolean keepAppLock) {
      this.loginResult = loginResult;
      this.chat = chat;
      this.keepAppLock = keepAppLock;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof AccountState) {
            AccountState state = (AccountState)other;
            // loginResult is compared with equals directly, so it must not be null here. chat goes
            // through areEqual, which accepts null on either side.
            if (this.loginResult.equals(state.loginResult) && Intrinsics.areEqual(this.chat, state.chat) && this.keepAppLock == state.keepAppLock) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int loginHash = this.loginResult.hashCode();
      ChatLink chat = this.chat;
      int chatHash = 0;
      if (chat != null) {
         chatHash = chat.hashCode();
      }

      // Computed as (loginHash*31 + chatHash)*31 plus the boolean's hash. A null chat counts as 0,
      // so it matches equals.
      return Boolean.hashCode(this.keepAppLock) + (loginHash * 31 + chatHash) * 31;
   }

   @Override
   public final String toString() {
      // The text form labels loginResult as session.
      StringBuilder builder = (new StringBuilder("Account(session=")).append(this.loginResult).append(", chat=").append(this.chat).append(", keepAppLock=");
      builder.append(this.keepAppLock);
      builder.append(")");
      return builder.toString();
   }
}
