/*
 * Focus listener whose kind chooses one of three targets. Kind 0 calls updateBoxes on a
 * CodeBoxesView. Kind 1 passes the result of t to s on its delegate. Any other kind stores the
 * focus flag in l, calls p, and on losing focus also calls s(false) and sets m to false.
 */
package app.avatar;

import android.view.View;

import com.peltato.console.presentation.CodeBoxesView;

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
            case 1:
                z6.c_2 iconDelegate = (z6.c_2) this.lis;
                iconDelegate.s(iconDelegate.t());
                return;
            default:
                z6.j dropdownDelegate = (z6.j) this.lis;
                // l is assigned before p runs, so p sees the new focus value.
                dropdownDelegate.l = hasFocus;
                dropdownDelegate.p();
                if (!hasFocus) {
                    dropdownDelegate.s(false);
                    dropdownDelegate.m = false;
                    return;
                }
                return;
        }
    }
}
