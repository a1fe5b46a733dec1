/*
 * Serves as the success or error function of an AuthCallback, chosen by mode.
 */
package app.biometriclock;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Routes the internal authentication callback back to the dialog UI.
 */
public final class LockRetryAction implements Function0 {
    public final int mode;
    public final BiometricPromptController owner;

    public LockRetryAction(BiometricPromptController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Both branches clear authInProgress so authenticate can start again; mode 0 runs
        // cancelCallback, and any other mode shows the failure state with retry allowed.
        switch (mode) {
            case 0:
                owner.authInProgress = false;
                owner.cancelCallback.invoke();
                break;
            default:
                owner.authInProgress = false;
                owner.showFailure(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
