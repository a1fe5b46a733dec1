package app.avatar;

import android.view.View;

import com.peltato.console.presentation.CodeBoxesView;

/**
 * The app's part of app/avatar/FocusChangeListener.java, whose other cases (kinds 1 and 2) are
 * copies of the material library's own text-field end-icon focus listeners (its clear-text and
 * dropdown delegates, internals no library exposes); the original stays in the tree out of the
 * build.
 *
 * kind 0 refreshes the code boxes of a {@link CodeBoxesView} when its hidden field gains or loses
 * focus (the highlighted box follows the focus).
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object lis;
    public final int kind;

    public FocusChangeListener(int kind, Object lis) {
        this.kind = kind;
        this.lis = lis;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                CodeBoxesView codeBoxesView = (CodeBoxesView) this.lis;
                int i = CodeBoxesView.UNSET;
                codeBoxesView.updateBoxes();
                return;
            default:
                throw new IllegalArgumentException("FocusChangeListener has no app case " + this.kind);
        }
    }
}
