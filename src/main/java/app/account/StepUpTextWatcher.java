/*
 * Text watcher that tells its StepUpFragment about each finished edit through onInputChanged. The
 * before and during callbacks do nothing.
 */
package app.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltato.console.presentation.account.StepUpFragment;

public final class StepUpTextWatcher implements TextWatcher {
    /**
     * Chosen at construction, but every value leads to the same call in afterTextChanged.
     */
    public final int index;
    public final StepUpFragment fragment;

    public StepUpTextWatcher(StepUpFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    private final void ignoreChangeFirst(int start, int before, int count, CharSequence s) {}

    private final void ignoreChangeSecond(int start, int before, int count, CharSequence s) {}

    private final void ignoreChangeThird(int start, int before, int count, CharSequence s) {}

    private final void ignoreChangeFourth(int start, int before, int count, CharSequence s) {}

    @Override
    public final void afterTextChanged(Editable s) {
        // Index 0 and every other index both call onInputChanged once per edit, after the text has
        // changed.
        switch (index) {
            case 0:
                fragment.onInputChanged();
                return;
            default:
                fragment.onInputChanged();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int variant = index;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int variant = index;
    }
}
