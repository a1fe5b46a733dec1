/*
 * Click listener for one bottom-sheet option: closes the sheet and reports the option's value to
 * the callback.
 */
package app.chats;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlin.jvm.functions.Function1;

public final class DismissOnClickListener implements View.OnClickListener {
   public final Function1 callback;
   public final BottomSheetDialog dialog;
   public final SheetOption option;
   public final int value;

   public DismissOnClickListener(BottomSheetDialog dialog, SheetOption option, Function1 callback, int value) {
      this.dialog = dialog;
      this.option = option;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      // Dismissed on every click, so tapping the current selection just closes the sheet with no
      // callback.
      this.dialog.dismiss();
      // Only report a choice that is not already selected
      if (!this.option.selected) {
         Integer boxedValue = this.value;
         this.callback.invoke(boxedValue);
      }
   }
}
