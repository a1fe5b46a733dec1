/*
 * Each finished edit of the search text re-renders the template rows through
 * ResultUtils.renderTemplates. It reuses the binding, template list, inflater, context, dialog and
 * pick callback captured at construction, and keeps no state of its own besides these.
 */
package app.chat3;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import app.dispatch2.ResultUtils;
import app.ui.binding.ItemRowBinding;
import kotlin.jvm.functions.Function1;

/** The quick-reply sheet's search field: the templates are listed again for the typed text. */
public final class SearchTextWatcher2 implements TextWatcher {
    private final ItemRowBinding binding;
    private final List templates;
    private final LayoutInflater inflater;
    private final Context context;
    private final BottomSheetDialog dialog;
    private final Function1 onPicked;

    public SearchTextWatcher2(ItemRowBinding binding, List templates, LayoutInflater inflater, Context context,
            BottomSheetDialog dialog, Function1 onPicked) {
        this.binding = binding;
        this.templates = templates;
        this.inflater = inflater;
        this.context = context;
        this.dialog = dialog;
        this.onPicked = onPicked;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null Editable is passed on as an empty string, so renderTemplates always receives a
        // non-null query.
        ResultUtils.renderTemplates(binding, templates, inflater, context, dialog, onPicked, s != null ? s.toString() : "");
    }

    /**
     * Only the finished text is used, so this callback and onTextChanged do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
