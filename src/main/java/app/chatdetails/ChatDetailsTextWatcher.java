/*
 * Watches a field in a sheet binding for the chat details fragment. After each edit it hides the
 * field's error message and asks the fragment to work out again whether saving is allowed. The
 * position, key, label and enabled flag are captured once and passed unchanged on every call.
 */
package app.chatdetails;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;

import app.ui.binding.FieldSheetBinding;

public final class ChatDetailsTextWatcher implements TextWatcher {
    public final FieldSheetBinding binding;
    public final Integer position;
    public final String key;
    public final boolean enabled;
    public final ChatDetailsFragment fragment;
    public final String label;

    public ChatDetailsTextWatcher(ChatDetailsFragment fragment, FieldSheetBinding binding, Integer position, String key, String label, boolean enabled) {
        this.binding = binding;
        this.position = position;
        this.key = key;
        this.enabled = enabled;
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        FieldSheetBinding fieldSheetBinding = this.binding;
        // 8 is View.GONE, so an earlier error stops taking up space as soon as the user types.
        fieldSheetBinding.field.errorView.setVisibility(8);
        ChatDetailsFragment.updateSaveEnabled(this.fragment, fieldSheetBinding, this.position, this.key, this.label, this.enabled);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
