package app.biometriclock;

import androidx.annotation.NonNull;

import auth.BundleUtils;

import prompt.AuthenticationResult;

/**
 * Authentication callback for {@link BiometricPromptController}.
 */
public final class AuthCallback extends BundleUtils {

    @NonNull
    public final LockRetryAction successCallback;

    @NonNull
    public final LockRetryAction errorCallback;

    public AuthCallback(@NonNull LockRetryAction successCallback, @NonNull LockRetryAction errorCallback) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    /**
     * Every error reported by the prompt, including a cancel, goes to errorCallback.
     */
    @Override
    public void onAuthenticationError(@NonNull CharSequence errString) {
        errorCallback.invoke();
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull AuthenticationResult result) {
        // The result is not inspected; success alone triggers the callback.
        successCallback.invoke();
    }
}
