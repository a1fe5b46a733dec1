/*
 * Click listener that runs the confirm action and then the refresh action, in that order. Since
 * which is never checked, any button triggers both.
 */
package app.base;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
   public final d3.k_2 confirmAction;
   public final c.a0_2 refreshAction;

   public DialogConfirmListener(d3.k_2 confirmAction, c.a0_2 refreshAction) {
      this.confirmAction = confirmAction;
      this.refreshAction = refreshAction;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.confirmAction.a();
      this.refreshAction.a();
   }
}
