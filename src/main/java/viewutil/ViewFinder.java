package viewutil;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.ui.binding.ReadPageBinding;

/** Fills a bottom sheet's page header. */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** Shows [title] in the sheet's header; its back button closes [dialog]. */
    public static void bindTitle(ReadPageBinding page, String title, BottomSheetDialog dialog) {
        page.header.title.setText(title);
        page.header.backButton.setOnClickListener(view -> dialog.dismiss());
    }
}
