/*
 * Clears a fragment's reference to a bottom sheet once that sheet is dismissed; kind chooses which
 * of six fragment types, and which fields, apply. Each branch compares the stored dialog with the
 * one this listener was built with. A late dismiss of an older sheet therefore leaves a newer
 * sheet's fields alone.
 */
package app.workspace;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.ui.base.BaseFragment;
import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;
import com.peltato.console.presentation.connections.AccountDetailFragment;
import com.peltato.console.presentation.connections.SendPacingFragment;
import com.peltato.console.presentation.more.ApiKeysFragment;
import com.peltato.console.presentation.more.ContactsFragment;
import com.peltato.console.presentation.workspace.WorkspaceFragment;

import kotlin.Pair;

public final class DismissClearListener implements DialogInterface.OnDismissListener {
    /**
     * 0 to 4 select specific fragments; any other value casts the target to ContactsFragment.
     */
    public final int kind;
    public final BaseFragment target;
    public final BottomSheetDialog dialog;

    public DismissClearListener(BaseFragment target, BottomSheetDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    /**
     * The dialog argument is not used; the identity check is made against the dialog passed to the
     * constructor.
     */
    @Override public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                WorkspaceFragment self0 = (WorkspaceFragment) target;
                // The binding is cleared together with the dialog, so the fragment keeps no views
                // from the closed sheet.
                if (self0.renameDialog == this.dialog) { self0.renameDialog = null; self0.renameBinding = null; }
                break;
            case 1:
                ChatDetailsFragment self3 = (ChatDetailsFragment) target;
                Pair entry = self3.actionSheet;
                Pair inner;
                BottomSheetDialog current;
                // actionSheet holds a pair whose second item is another pair with the dialog
                // first. A null at either level yields null, which matches only if this.dialog is
                // also null.
                if (entry != null && (inner = (Pair) entry.getSecond()) != null) {
                    current = (BottomSheetDialog) inner.getFirst();
                } else {
                    current = null;
                }
                if (current == this.dialog) self3.actionSheet = null;
                break;
            case 2:
                AccountDetailFragment self2 = (AccountDetailFragment) target;
                if (self2.factory == this.dialog) { self2.factory = null; self2.binding = null; }
                break;
            case 3:
                SendPacingFragment self1 = (SendPacingFragment) target;
                if (self1.editDialog == this.dialog) self1.editDialog = null;
                break;
            case 4:
                ApiKeysFragment self4 = (ApiKeysFragment) target;
                if (self4.sheet == this.dialog) { self4.sheet = null; self4.sheetViews = null; }
                break;
            default:
                ContactsFragment self5 = (ContactsFragment) target;
                if (self5.renameDialog == this.dialog) { self5.renameDialog = null; self5.renameBinding = null; }
                break;
        }
    }
}
