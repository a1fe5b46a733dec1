/*
 * Clears the static DialogState.showing flag whenever a dialog this is set on is dismissed,
 * however the dismissal happened.
 */
package app.ui.base;

import android.content.DialogInterface;

import app.account2.DialogState;

public final class DismissFlagListener implements DialogInterface.OnDismissListener {
   @Override
   public final void onDismiss(DialogInterface dialog) {
      DialogState.showing = false;
   }
}
