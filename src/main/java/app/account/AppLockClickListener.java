/*
 * Handles clicks for the app lock screen, with the index given at construction picking the
 * behaviour. Index 0 navigates up. Any other index reads the preference toggle. If the toggle was
 * switched on while the biometric manager refuses the requested authenticators, it is turned off
 * and the lock state is redrawn from the view model. Otherwise the toggle value is handed to the
 * login view model through a coroutine in its scope.
 */
package app.account;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.base.ConnectionStateUpdater;
import app.base.LoginViewModel;
import kotlinx.coroutines.BuildersKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.biometric.BiometricManager;
import app.ui.binding.PreferenceBinding;
import androidx.viewbinding.ViewBinding;
import com.peltato.console.presentation.account.AppLockFragment;

public final class AppLockClickListener implements View.OnClickListener {
    /**
     * 0 means back navigation; every other value runs the toggle branch.
     */
    public final int index;
    public final AppLockFragment screen;

    public AppLockClickListener(AppLockFragment appLockFragment, int i) {
        this.index = i;
        this.screen = appLockFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.index;
        AppLockFragment appLockFragment = this.screen;
        switch (i) {
            case 0:
                NavHostFragment.findNavController(appLockFragment).navigateUp();
                break;
            default:
                ViewBinding viewBinding = appLockFragment.binding;
                boolean zIsChecked = ((PreferenceBinding) viewBinding).toggle.isChecked();
                // a non-zero result means the device can't authenticate this way, so the switch is turned back off
                if (zIsChecked && BiometricManager.from(appLockFragment.requireContext()).canAuthenticate(33023) != 0) {
                    ViewBinding viewBinding2 = appLockFragment.binding;
                    ((PreferenceBinding) viewBinding2).toggle.setChecked(false);
                    // Redraws from the stored enabled flag and timeout, so the screen matches the
                    // saved state instead of the refused toggle.
                    boolean lockEnabled = ((Boolean) appLockFragment.getViewModel().lockEnabled.getValue()).booleanValue();
                    appLockFragment.renderLockState(((Number) appLockFragment.getViewModel().lockTimeout.getValue()).intValue(), lockEnabled);
                } else {
                    LoginViewModel viewModel = appLockFragment.getLoginViewModel();
                    // Turning the toggle off, or turning it on when authentication is available,
                    // both land here with the toggle value.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConnectionStateUpdater(viewModel, zIsChecked, null, 1));
                }
                break;
        }
    }
}
