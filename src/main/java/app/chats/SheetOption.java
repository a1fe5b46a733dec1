/*
 * One row of a bottom-sheet option list: a required label, an optional sub line, and whether it is
 * the current choice, compared by value over all three fields.
 */
package app.chats;

import kotlin.jvm.internal.Intrinsics;

public final class SheetOption {
   public final String label;
   public final String sub;
   /**
    * DismissOnClickListener reads this to skip the callback for the row that is already chosen.
    */
   public final boolean selected;

   public SheetOption(String label, String sub, boolean selected) {
      Intrinsics.checkNotNullParameter(label, "label");
      this.label = label;
      this.sub = sub;
      this.selected = selected;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SheetOption)) {
         return false;
      } else {
         SheetOption that = (SheetOption)other;
         if (!Intrinsics.areEqual(this.label, that.label)) {
            return false;
         } else if (!Intrinsics.areEqual(this.sub, that.sub)) {
            return false;
         } else {
            return this.selected == that.selected;
         }
      }
   }

   @Override
   public final int hashCode() {
      int labelHash = this.label.hashCode();
      String sub = this.sub;
      int subHash;
      if (sub == null) {
         subHash = 0;
      } else {
         subHash = sub.hashCode();
      }

      // Boolean.hashCode gives 1231 for true and 1237 for false. Example: label hash 2, a null sub
      // and not selected give (2*31 + 0)*31 + 1237 = 3159.
      return (labelHash * 31 + subHash) * 31 + Boolean.hashCode(this.selected);
   }

   @Override
   public final String toString() {
      return "SheetOption(label=" + this.label + ", sub=" + this.sub + ", selected=" + this.selected + ")";
   }
}
