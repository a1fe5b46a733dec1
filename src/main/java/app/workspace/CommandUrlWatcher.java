/*
 * Listens only for finished edits on the command edit screen's text fields; beforeTextChanged and
 * onTextChanged do nothing in any mode. After each change, mode 0 (the URL field) hides that
 * field's error text and then recalculates the save button. Every other mode only recalculates the
 * save button.
 */
package app.workspace;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.FieldRowBinding;
import com.peltato.console.presentation.workspace.CommandEditFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CommandUrlWatcher implements TextWatcher {
    public final int mode;
    public final CommandEditFragment fragment;

    public CommandUrlWatcher(CommandEditFragment commandEditFragment, int i) {
        this.mode = i;
        this.fragment = commandEditFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
        }
    }

    private final void noOpBeforeChange(int start, int before, int count, CharSequence s) {
    }

    private final void noOpOnChange(int start, int before, int count, CharSequence s) {
    }

    private final void noOpBeforeEdit(int start, int before, int count, CharSequence s) {
    }

    private final void noOpOnEdit(int start, int before, int count, CharSequence s) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                FieldRowBinding fieldRowBinding = this.fragment.urlField;
                // urlField is set when the views are bound; before that the watcher throws
                // UninitializedPropertyAccessException instead of touching a null binding.
                if (fieldRowBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("urlField");
                    throw null;
                }
                // 8 is View.GONE, so the error line stops taking up space once the user edits the
                // URL again.
                fieldRowBinding.tvError.setVisibility(8);
                // The error is hidden first, so the save button's state is worked out after the
                // field no longer shows an error.
                this.fragment.updateSaveButton();
                break;
            default:
                this.fragment.updateSaveButton();
                break;
        }
    }
}
