package app.biometriclock;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import app.device.DeviceUtils;
import app.ui.binding.ItemActionBinding;
import binding.DialogAppLockBinding;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import java.util.concurrent.Executor;

import app.action.ActionReference;
import androidx.fragment.app.FragmentActivity;

/**
 * Starts the system biometric prompt for the lock dialog and updates the dialog binding with the
 * outcome.
 */
public final class BiometricPromptController {
    public final FragmentActivity activity;
    public DialogAppLockBinding binding;
    public Dialog dialog;
    /**
     * Set when a prompt is started; only the LockRetryAction callbacks clear it.
     */
    public boolean authInProgress;
    public final ActionReference cancelCallback;
    public final ActionReference negativeCallback;

    /** Whether the prompt was opened for the lock dialog on show (the dialog's own bookkeeping). */
    public boolean biometricShown;

    public BiometricPromptController(FragmentActivity fragmentActivity, ActionReference actionReference, ActionReference actionReference2) {
        this.activity = fragmentActivity;
        this.cancelCallback = actionReference;
        this.negativeCallback = actionReference2;
    }

    public final void authenticate(boolean allowCredential) {
        // Repeated taps are ignored while a prompt is already running.
        if (this.authInProgress) {
            return;
        }
        FragmentActivity host = this.activity;
        // 33023 = BIOMETRIC_WEAK | DEVICE_CREDENTIAL
        int canAuthenticate = BiometricManager.from(host).canAuthenticate(33023);
        // Any nonzero result means the combined authenticators cannot be used; the buttons are
        // hidden and authInProgress stays false.
        if (canAuthenticate != 0) {
            ItemActionBinding itemActionBinding = this.binding;
            if (itemActionBinding != null) {
                TextView titleText = itemActionBinding.titleText;
                // 0 is View.VISIBLE and 8 is View.GONE.
                titleText.setVisibility(0);
                titleText.setText(R.string.lock_unavailable);
                MaterialButton iconView = (MaterialButton) itemActionBinding.iconView;
                iconView.setVisibility(8);
                MaterialButton actionView = (MaterialButton) itemActionBinding.actionView;
                actionView.setVisibility(8);
                return;
            }
            // With no binding nothing is shown and the call simply ends.
            return;
        }
        String string = host.getString(R.string.lock_prompt_title, new Object[]{host.getString(R.string.brand_name)});
        LockRetryAction onSuccess = new LockRetryAction(this, 0);
        LockRetryAction onError = new LockRetryAction(this, 1);
        Executor executor = DeviceUtils.getMainThreadExecutor(host);
        AuthCallback callback = new AuthCallback(onSuccess, onError);
        // Below API 30 credential-only is not a supported combination and would fail the check
        // further down, so the combined set is used.
        boolean shouldAllowCredential = Build.VERSION.SDK_INT >= 30;
        // 32768 = DEVICE_CREDENTIAL only
        int allowedAuthenticators = (allowCredential && shouldAllowCredential) ? 32768 : 33023;
        if (executor == null) {
            throw new IllegalArgumentException("Executor must not be null.");
        }
        // BiometricPrompt checks the title, the authenticator combination and the negative text
        // when the prompt info is built. It logs and drops the attempt when the fragment manager
        // has already saved its state, reuses a BiometricFragment already added under its tag, and
        // launches the device credential screen directly when no biometric is usable.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(string)
                .setAllowedAuthenticators(allowedAuthenticators)
                .build();
        // Set only once the prompt is about to start, and not when the saved state would drop it.
        this.authInProgress = !host.getSupportFragmentManager().isStateSaved();
        new BiometricPrompt(host, executor, callback).authenticate(promptInfo);
    }

    /**
     * With allowRetry the message, a try-again button and the credential button are shown; without
     * it the message and credential button are hidden and the button reads unlock.
     */
    public final void showFailure(boolean allowRetry) {
        ItemActionBinding itemActionBinding = this.binding;
        if (itemActionBinding == null) {
            return;
        }
        MaterialButton retryButton = (MaterialButton) itemActionBinding.iconView;
        TextView statusText = itemActionBinding.titleText;
        int i = allowRetry ? 0 : 8;
        statusText.setVisibility(i);
        statusText.setText(R.string.lock_failed);
        // The retry button is shown in both cases; only its label changes.
        retryButton.setVisibility(0);
        retryButton.setText(allowRetry ? R.string.try_again : R.string.lock_unlock);
        boolean allowCredential = allowRetry;
        MaterialButton actionView = (MaterialButton) itemActionBinding.actionView;
        actionView.setVisibility(allowCredential ? 0 : 8);
    }

    /** The lock dialog's failure line: {@link #showFailure}. */
    public final void showFailed(boolean allowRetry) {
        showFailure(allowRetry);
    }

    /** Opens the prompt once the lock dialog shows: {@link #authenticate}. */
    public final void promptBiometric(boolean allowCredential) {
        biometricShown = true;
        authenticate(allowCredential);
    }
}
