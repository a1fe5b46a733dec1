package avatar;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * "Update now" on the update dialog: the offer counts as answered ([answered]), the update starts
 * ([startUpdate]), and an optional update's dialog closes; a forced one stays until updated.
 */
public final class UpdateButtonListener implements View.OnClickListener {
    public final c.a0_2 startUpdate;
    public final boolean forced;
    public final d3.k_2 answered;
    public final AlertDialog dialog;
    public final int kind;

    public UpdateButtonListener(c.a0_2 startUpdate, boolean forced, d3.k_2 answered, AlertDialog dialog, int kind) {
        this.startUpdate = startUpdate;
        this.forced = forced;
        this.answered = answered;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!forced) {
            answered.a();
            dialog.dismiss();
        }
        startUpdate.a();
    }
}
