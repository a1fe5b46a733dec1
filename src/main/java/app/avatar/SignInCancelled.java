/*
 * Lifecycle observer that dismisses the sign-in account dialog when its owner is destroyed, so the
 * dialog does not outlive the screen.
 */
package app.avatar;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import app.dispatch.AccountAccessDialog;

public final class SignInCancelled implements DefaultLifecycleObserver {
    public final AccountAccessDialog dialog;

    public SignInCancelled(AccountAccessDialog accountAccessDialog) {
        this.dialog = accountAccessDialog;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        AccountAccessDialog accountAccessDialog = this.dialog;
        // Dismiss runs only while the dialog is showing.
        if (accountAccessDialog.isShowing()) {
            accountAccessDialog.dismiss();
        }
    }
}
