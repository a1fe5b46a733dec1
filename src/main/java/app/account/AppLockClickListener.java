package app.account;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.base.ConnectionStateUpdater;
import app.base.LoginViewModel;
import app.coroutines.CoroutineBuilders;
import app.navigation.ChatNotifier;
import app.pool.HandlerTaskHolder;
import app.ui.binding.PreferenceBinding;
import app.viewbinding.ViewBinding;
import com.peltato.console.presentation.account.AppLockFragment;

/**
 * Index 0 navigates up. Every other index handles the app-lock toggle.
 */
public final class AppLockClickListener implements View.OnClickListener {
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
                ChatNotifier.findNavController(appLockFragment).navigateUp();
                break;
            default:
                ViewBinding viewBinding = appLockFragment.binding;
                boolean zIsChecked = ((PreferenceBinding) viewBinding).toggle.isChecked();
                // a non-zero result means the device can't authenticate this way, so the switch is turned back off
                if (zIsChecked && HandlerTaskHolder.from(appLockFragment.requireContext()).canAuthenticate(33023) != 0) {
                    ViewBinding viewBinding2 = appLockFragment.binding;
                    ((PreferenceBinding) viewBinding2).toggle.setChecked(false);
                    // The screen is redrawn from the view model's current lock flag and timeout,
                    // so it shows the stored state instead of the rejected toggle.
                    boolean lockEnabled = ((Boolean) appLockFragment.getViewModel().lockEnabled.source.getValue()).booleanValue();
                    appLockFragment.renderLockState(((Number) appLockFragment.getViewModel().lockTimeout.source.getValue()).intValue(), lockEnabled);
                } else {
                    LoginViewModel viewModel = appLockFragment.getViewModel();
                    // Only turning the lock off, or turning it on when the check passes, reaches
                    // the view model. The update runs in the view-model scope, so it is not tied
                    // to this click or view.
                    CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, new ConnectionStateUpdater(viewModel, zIsChecked, null, 1), 3);
                }
                break;
        }
    }
}
