/*
 * Watches edits to a BroadcastComposeFragment field and reacts only once an edit is complete, in
 * afterTextChanged. Mode 0 just asks the fragment to refresh its controls. Any other mode first
 * hides the message field's error text, then refreshes. The before-change and on-change callbacks
 * do nothing with the text.
 */
package app.chats;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.ui.binding.FieldRowBinding;
import com.peltato.console.presentation.more.BroadcastComposeFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BroadcastComposeTextWatcher implements TextWatcher {
    public final int mode;
    public final BroadcastComposeFragment fragment;

    public BroadcastComposeTextWatcher(BroadcastComposeFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void beforeChangeRefresh(int start, int count, int after, CharSequence text) {
    }

    private final void onChangeRefresh(int start, int count, int after, CharSequence text) {
    }

    private final void beforeChangeClearError(int start, int count, int after, CharSequence text) {
    }

    private final void onChangeClearError(int start, int count, int after, CharSequence text) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                this.fragment.refreshControls();
                break;
            default:
                BroadcastComposeFragment broadcastComposeFragment = this.fragment;
                FieldRowBinding fieldRowBinding = broadcastComposeFragment.messageField;
                // messageField is read straight from the fragment; while it is still null the
                // watcher throws Kotlin's uninitialized-property exception naming "message"
                // instead of going on.
                if (fieldRowBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("message");
                    throw null;
                }
                View view = fieldRowBinding.errorText;
                Intrinsics.checkNotNullExpressionValue(view, "tvError");
                // 8 is View.GONE, so the error line stops taking space in the layout as soon as
                // the user edits the message, not just becoming invisible.
                view.setVisibility(8);
                broadcastComposeFragment.refreshControls();
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int ignored = this.mode;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int ignored = this.mode;
    }
}
