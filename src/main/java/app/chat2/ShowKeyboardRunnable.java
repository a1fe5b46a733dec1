/*
 * Asks the input method manager to show the soft keyboard for the given view when run.
 */
package app.chat2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final int which;
    public final View view;

    public ShowKeyboardRunnable(View view, int which) {
        this.which = which;
        this.view = view;
    }

    @Override
    public final void run() {
        // Only case 0 checks for a missing InputMethodManager; any other which value calls it
        // directly.
        switch (this.which) {
            case 0: {
                View view = this.view;
                InputMethodManager systemService = view.getContext().getSystemService(InputMethodManager.class);
                if (systemService != null) {
                    // Flag 1 is SHOW_IMPLICIT, an implicit request rather than a forced one.
                    systemService.showSoftInput(view, 1);
                }
                return;
            }
            default: {
                View view = this.view;
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
            }
        }
    }
}
