/*
 * Turns a click on a lock dialog view into a controller call, chosen by the action id given at
 * construction.
 */
package app.biometriclock;

/**
 * Click listener for the lock dialog, routed by an integer action id.
 */
public final class ClickHandler implements android.view.View.OnClickListener {
    public final int action;
    public final BiometricPromptController owner;

    public ClickHandler(BiometricPromptController owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {
        // Action 1 asks authenticate to allow device credential and 0 asks without it; every other
        // id runs the controller's negativeCallback.
        switch (action) {
            case 1:
                owner.authenticate(true);
                break;
            case 0:
                owner.authenticate(false);
                break;
            default:
                owner.negativeCallback.invoke();
                break;
        }
    }
}
