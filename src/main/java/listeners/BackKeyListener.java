package listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import app.biometriclock.BiometricPromptController;

/** Back on the lock dialog (kind 1) sends the app to the background instead of closing the lock. */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int kind;
    public final BiometricPromptController controller;

    public BackKeyListener(int kind, BiometricPromptController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) controller.activity.moveTaskToBack(true);
        return true;
    }
}
