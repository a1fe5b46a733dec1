package biometriclock;

import android.view.View;

import app.biometriclock.BiometricPromptController;

/**
 * The lock dialog's buttons: 0 unlocks with a biometric (or the device credential), 1 with the
 * device credential, 2 signs in again (the controller's negative action).
 */
public final class LockClickListener implements View.OnClickListener {
    public final BiometricPromptController controller;
    public final int kind;

    public LockClickListener(BiometricPromptController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                controller.authenticate(false);
                return;
            case 1:
                controller.authenticate(true);
                return;
            default:
                controller.negativeCallback.run();
        }
    }
}
