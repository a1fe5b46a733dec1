/*
 * Event value with what is needed to open a contact's chat: the conversation, an optional account
 * and the list of accounts. The contacts screen's navigation branch consumes it. Equality, hashing
 * and text form cover all three fields.
 */
package app.chats;

import com.peltato.console.model.response.WaAccount;
import com.peltato.console.model.ui.Conversation;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OpenContactChat {
   public final Conversation conversation;
   public final WaAccount account;
   public final List accounts;

   public OpenContactChat(Conversation conversation, WaAccount account, List accounts) {
      // conversation and accounts are required; account may be null.
      Intrinsics.checkNotNullParameter(conversation, "conversation");
      Intrinsics.checkNotNullParameter(accounts, "accounts");
      this.conversation = conversation;
      this.account = account;
      this.accounts = accounts;
   }

   /**
    * Equal when all three fields are equal; a null account matches only a null account.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OpenContactChat)) {
         return false;
      } else {
         OpenContactChat that = (OpenContactChat)other;
         if (!Intrinsics.areEqual(this.conversation, that.conversation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.account, that.account)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.accounts, that.accounts);
         }
      }
   }

   @Override
   public final int hashCode() {
      int conversationHash = this.conversation.hashCode();
      WaAccount account = this.account;
      int accountHash;
      if (account == null) {
         accountHash = 0;
      } else {
         accountHash = account.hashCode();
      }

      // Example: conversation hash 1, a null account and accounts hash 2 give (1*31 + 0)*31 + 2 =
      // 963.
      return (conversationHash * 31 + accountHash) * 31 + this.accounts.hashCode();
   }

   @Override
   public final String toString() {
      return "OpenContactChat(conversation=" + this.conversation + ", account=" + this.account + ", accounts=" + this.accounts + ")";
   }
}
