/*
 * Closes the dialog it was built with when the view it is attached to is clicked.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

/** Closes [dialog] (kind 6: a sheet's Cancel button). */
public final class DialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    public final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Dismissing also runs any dismiss listener set on the dialog.
        dialog.dismiss();
    }
}
