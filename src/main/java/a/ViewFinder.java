package a;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.ActionRowBinding;

/** The sheet header helper the share-contact sheet (ChatFragmentCallbacks) calls under this name. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Shows title in the sheet's header; its cancel button closes dialog. See {@link a_2#i}. */
    public static void setupHeader(ActionRowBinding header, String title, BottomSheetDialog dialog) {
        a_2.i(header, title, dialog);
    }
}
