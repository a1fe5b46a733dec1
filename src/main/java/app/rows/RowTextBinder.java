package app.rows;

import android.text.Editable;

import app.ui.binding.ActionRowBinding;
import kotlin.text.StringsKt;

/**
 * The edit-message sheet's save rule: its primary button is enabled only while the edited text
 * is not blank and differs from the text the sheet opened with.
 */
public final class RowTextBinder {
    private RowTextBinder() {
    }

    /**
     * binding is the sheet's row binding (variant 0: cancelText holds the primary button,
     * titleText the text field); original is the message body the sheet started from.
     */
    public static void bindText(ActionRowBinding binding, String original) {
        Editable editable = binding.titleText.getEditableText();
        String edited = editable != null ? StringsKt.trim(editable.toString()).toString() : "";
        boolean changed = edited.length() > 0 && !edited.equals(StringsKt.trim(original).toString());
        binding.cancelText.setEnabled(changed);
    }
}
