/*
 * Text watcher for the quick reply edit screen that refreshes the fragment's counter after every
 * edit. kind is stored, but both branches of afterTextChanged do the same thing, and the before
 * and during callbacks do nothing.
 */
package app.chat3;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltato.console.presentation.chat.QuickReplyEditFragment;

public final class QuickReplyTextWatcher implements TextWatcher {
    public final QuickReplyEditFragment fragment;
    /**
     * Selects a branch in afterTextChanged; with the branches shown, any value gives the same
     * result.
     */
    public final int kind;

    public QuickReplyTextWatcher(QuickReplyEditFragment quickReplyEditFragment, int i) {
        this.kind = i;
        this.fragment = quickReplyEditFragment;
    }

    private void unusedChangeA(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void unusedChangeB(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void unusedChangeC(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void unusedChangeD(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // updateCounter is static and takes the fragment, so the watcher needs no other
                // state.
                QuickReplyEditFragment.updateCounter(this.fragment);
                return;
            default:
                QuickReplyEditFragment.updateCounter(this.fragment);
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the final text matters, so the earlier notifications are ignored.
        switch (this.kind) {
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.kind) {
            default:
                return;
        }
    }
}
