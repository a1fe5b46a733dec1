package app.support;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * {@link TextChangeHandler} under the name the chat's share-contact sheet builds its phone
 * field's watcher by (ChatFragmentCallbacks case 5, mode 13); the same modes, the same target.
 */
public final class BindingTextWatcher implements TextWatcher {
    private final TextChangeHandler handler;

    public BindingTextWatcher(int mode, Object target) {
        this.handler = new TextChangeHandler(mode, target);
    }

    @Override
    public void afterTextChanged(Editable s) {
        handler.afterTextChanged(s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
