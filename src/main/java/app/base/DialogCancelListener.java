/*
 * Runs the stored action whenever a dialog is cancelled, whichever dialog it is.
 */
package app.base;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
   public final d3.k_2 cancelAction;

   public DialogCancelListener(d3.k_2 cancelAction) {
      this.cancelAction = cancelAction;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      this.cancelAction.a();
   }
}
