/*
 * Chat-details event carrying one text, compared by value on that text. Its string form
 * "Refused(text=…)" is identical to RefusedNotice's.
 */
package app.account;

public final class RefusedError implements ChatDetailsEvent {
   public final String text;

   public RefusedError(String text) {
      this.text = text;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof RefusedError)) {
         return false;
      } else {
         RefusedError error = (RefusedError)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.text, error.text);
      }
   }

   @Override
   public final int hashCode() {
      // equals compares the texts through the null-tolerant areEqual, but this hash calls
      // text.hashCode() directly and so needs text to be non-null.
      return this.text.hashCode();
   }

   @Override
   public final String toString() {
      // The string form does not name the event type, so only the class itself separates this
      // event from RefusedNotice.
      return a3.b_2.w("Refused(text=", this.text, ")");
   }
}
