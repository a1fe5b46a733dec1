package app.biometriclock;

import android.app.Dialog;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.f1_2;

import app.device.DeviceUtils;
import app.dispatch.PromptInfo;
import app.dispatch2.ResultUtils;
import app.pool.HandlerTaskHolder;
import app.ui.binding.ItemActionBinding;

import com.google.android.material.button.MaterialButton;
import com.peltato.console.R;

import java.util.concurrent.Executor;

import actions.ActionReference;
import authenticators.ChannelKt;
import extras.CreationExtras;
import prompt.ActivityCallback;
import prompt.AuthStarter;
import prompt.BiometricFragment;
import runtime.KClassRef;
import runtime.ReflectionFactory;
import v2.FragmentActivity;
import v2.FragmentManager;
import v2.FragmentTransaction;
import viewmodel.Callback;

/**
 * Starts the system biometric prompt for the lock dialog and updates the dialog binding with the
 * outcome.
 */
public final class BiometricPromptController {
    public final FragmentActivity activity;
    public ItemActionBinding binding;
    public Dialog dialog;
    /**
     * Set when a prompt is started; only the LockRetryAction callbacks clear it.
     */
    public boolean authInProgress;
    public final ActionReference cancelCallback;
    public final ActionReference negativeCallback;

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
        int canAuthenticate = HandlerTaskHolder.from(host).canAuthenticate(33023);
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
        // Set before the checks below; the early returns further down leave it set.
        this.authInProgress = true;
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
        FragmentManager fragmentManager = host.getSupportFragmentManager();
        ViewModelStore viewModelStore = host.getViewModelStore();
        f1_2 viewModelFactory = host.getDefaultViewModelProviderFactory();
        CreationExtras defaultCreationExtras = host.getDefaultViewModelCreationExtras();
        Callback viewModelProvider = new Callback(viewModelStore, viewModelFactory, defaultCreationExtras);
        KClassRef creator = ReflectionFactory.classOf(ActivityCallback.class);
        String className = ResultUtils.qualifiedName(creator);
        if (className == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key follows the ViewModelProvider default-key format, so this fetches the
        // activity-scoped instance rather than creating a new one.
        ActivityCallback activityCallback = (ActivityCallback) viewModelProvider.get(creator, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + className);
        activityCallback.executor = executor;
        activityCallback.callback = callback;
        int authenticators = allowedAuthenticators;
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (!ChannelKt.isSupportedCombination(authenticators)) {
            // Known constants are named for the message; any other value is printed as a number.
            String authenticatorNames = authenticators != 32768 ? authenticators != 32783 ? authenticators != 33023 ? String.valueOf(authenticators) : "BIOMETRIC_WEAK | DEVICE_CREDENTIAL" : "BIOMETRIC_STRONG | DEVICE_CREDENTIAL" : "DEVICE_CREDENTIAL";
            throw new IllegalArgumentException(new StringBuilder("Authenticator combination is unsupported on API ").append(Build.VERSION.SDK_INT).append(": ").append(authenticatorNames).toString());
        }
        boolean isDeviceCredentialAllowed = ChannelKt.isDeviceCredentialAllowed(authenticators);
        // Negative text is always null here, so only sets that include the device credential bit
        // pass; 33023 = 32768 | 255 and 32768 both include it.
        if (TextUtils.isEmpty(null) && !isDeviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }
        if (!TextUtils.isEmpty(null) && isDeviceCredentialAllowed) {
            throw new IllegalArgumentException("Negative text must not be set if device credential authentication is allowed.");
        }
        PromptInfo promptInfo = new PromptInfo(authenticators, string);
        if (fragmentManager == null) {
            android.util.Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            return;
        }
        // Committing a fragment transaction after the state is saved would throw, so the attempt
        // is logged and dropped.
        if (fragmentManager.isStateSaved()) {
            android.util.Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
            return;
        }
        // Reuses a fragment already added under this tag, so repeated calls do not stack
        // fragments.
        BiometricFragment fragment = (BiometricFragment) fragmentManager.findFragmentByTag("androidx.biometric.BiometricFragment");
        if (fragment == null) {
            fragment = new BiometricFragment();
            FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
            transaction.doAddOp(0, fragment, "androidx.biometric.BiometricFragment", 1);
            // Committed and executed at once so the fragment is attached before getActivity() is
            // read below.
            transaction.commitInternal(true, true);
            fragmentManager.execPendingActions(true);
            fragmentManager.forcePostponedTransactions();
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            android.util.Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
            return;
        }
        ActivityCallback activityCallbackVar = fragment.viewModel;
        activityCallbackVar.promptInfo = promptInfo;
        activityCallbackVar.cryptoObject = null;
        if (fragment.isManagingDeviceCredentialButton()) {
            // When the fragment manages the credential button, its label is the device password
            // text.
            fragment.viewModel.negativeButtonTextOverride = fragment.getString(R.string.confirm_device_credential_password);
        } else {
            fragment.viewModel.negativeButtonTextOverride = null;
        }
        // 255 = BIOMETRIC_WEAK
        if (fragment.isManagingDeviceCredentialButton() && HandlerTaskHolder.from(activity).canAuthenticate(255) != 0) {
            // No usable biometric, so the device credential screen is launched directly instead of
            // the prompt.
            fragment.viewModel.awaitingResult = true;
            fragment.launchConfirmCredentialActivity();
        } else if (fragment.viewModel.delayingPrompt) {
            // When the model asks for a delay, the prompt starts after 600 ms.
            fragment.handler.postDelayed(new AuthStarter(fragment), 600L);
        } else {
            fragment.showPromptForAuthentication();
        }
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
}
