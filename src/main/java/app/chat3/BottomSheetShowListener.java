/*
 * When a bottom-sheet dialog is shown, finds its sheet container and makes it fill the available
 * height. It then opens the sheet expanded, with the collapsed stop skipped.
 */
package app.chat3;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.peltato.console.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;

    public BottomSheetShowListener(BottomSheetDialog accountAccessDialog) {
        this.sheet = accountAccessDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        BottomSheetDialog accountAccessDialog = this.sheet;
        // design_bottom_sheet is the container id used by the Material BottomSheetDialog. If the
        // container is not found, the dialog keeps its default size and state.
        FrameLayout frameLayout = (FrameLayout) accountAccessDialog.findViewById(R.id.design_bottom_sheet);
        if (frameLayout == null) {
            return;
        }
        // Stretch the sheet to full height and open it expanded.
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
        layoutParams.height = -1;
        frameLayout.setLayoutParams(layoutParams);
        // 3 is BottomSheetBehavior.STATE_EXPANDED. Skipping the collapsed state makes a downward
        // drag hide the sheet instead of resting at peek height.
        accountAccessDialog.getBehavior().setState(3);
        accountAccessDialog.getBehavior().setSkipCollapsed(true);
    }
}
