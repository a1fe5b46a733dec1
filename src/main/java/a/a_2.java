package a;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.ActionRowBinding;

/** The sheet header helper the edit-message sheet (WorkspaceDialogAction kind 2) calls under this name. */
public final class a_2 {
    private a_2() {
    }

    /**
     * Fills a bottom sheet's header (an ActionRowBinding bound from btnCancel and tvTitle): shows
     * title, and its cancel button closes dialog.
     */
    public static void i(ActionRowBinding header, String title, BottomSheetDialog dialog) {
        header.titleText.setText(title);
        header.cancelText.setOnClickListener(view -> dialog.dismiss());
    }
}
