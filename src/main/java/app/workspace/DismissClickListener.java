/*
 * Click listener that closes a bottom sheet dialog. The type picks a branch, but every branch, the
 * default for unknown values included, dismisses the dialog, so each type value gives the same
 * result; branch 13 also reads a static field of InboxFragment first.
 */
package app.workspace;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.peltato.console.presentation.inbox.InboxFragment;

import java.util.List;

public final class DismissClickListener implements View.OnClickListener {
    /**
     * Branch selector; values outside 0 to 15 fall into the default branch, which also dismisses.
     */
    public final int type;
    public final BottomSheetDialog dialog;

    public DismissClickListener(BottomSheetDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            case 3:
                this.dialog.dismiss();
                return;
            case 4:
                this.dialog.dismiss();
                return;
            case 5:
                this.dialog.dismiss();
                return;
            case 6:
                this.dialog.dismiss();
                return;
            case 7:
                this.dialog.dismiss();
                return;
            case 8:
                this.dialog.dismiss();
                return;
            case 9:
                this.dialog.dismiss();
                return;
            case 10:
                this.dialog.dismiss();
                return;
            case 11:
                this.dialog.dismiss();
                return;
            case 12:
                this.dialog.dismiss();
                return;
            case 13:
                // Reading the static list makes sure InboxFragment is initialised before the
                // dismiss; the value itself is not kept.
                List list = InboxFragment.INBOX_FILTERS;
                this.dialog.dismiss();
                return;
            case 14:
                this.dialog.dismiss();
                return;
            case 15:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
