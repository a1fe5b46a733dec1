/*
 * Handles a click on a workspace choice in a bottom sheet. It takes the clicked View, dismisses
 * the dialog, then navigates from the fragment's view. Kind 0 goes to the workspace create screen
 * and every other kind to the join screen.
 */
package app.avatar;

import android.view.View;

import com.peltato.console.R;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function1;
import androidx.navigation.Navigation;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class WorkspaceChoiceClick implements Function1 {
    public final int kind;
    public final BottomSheetDialog dialog;
    public final Fragment fragment;

    public WorkspaceChoiceClick(BottomSheetDialog accountAccessDialog, Fragment baseFragment, int i) {
        this.kind = i;
        this.dialog = accountAccessDialog;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        View view = (View) obj;
        switch (i) {
            case 0:
                // A null View fails this check before the dialog is touched.
                Intrinsics.checkNotNullParameter(view, "it");
                // The dialog is dismissed before navigating. requireView then throws
                // IllegalStateException if the fragment's view is gone.
                this.dialog.dismiss();
                Navigation.findNavController(this.fragment.requireView()).navigate(R.id.workspaceCreateFragment, null, null);
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                this.dialog.dismiss();
                Navigation.findNavController(this.fragment.requireView()).navigate(R.id.workspaceJoinFragment, null, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
