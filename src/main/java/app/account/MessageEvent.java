/*
 * Account event carrying one text, with value equality on that text and a "Message(text=…)" string
 * form.
 */
package app.account;

public final class MessageEvent implements AccountEvent {
   public final String text;

   public MessageEvent(String text) {
      this.text = text;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MessageEvent)) {
         return false;
      } else {
         MessageEvent event = (MessageEvent)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.text, event.text);
      }
   }

   @Override
   public final int hashCode() {
      // Unlike equals, which compares through the null-tolerant areEqual, this calls
      // text.hashCode() directly and so needs text to be non-null.
      return this.text.hashCode();
   }

   @Override
   public final String toString() {
      return a3.b_2.w("Message(text=", this.text, ")");
   }
}
