/*
 * Adapts BiometricPrompt's callback to two LockRetryAction functions: an authentication error runs
 * errorCallback and a success runs successCallback, with the error code, message and result
 * ignored.
 */
package app.biometriclock;

import androidx.annotation.NonNull;

import androidx.biometric.BiometricPrompt;

/**
 * Authentication callback for {@link BiometricPromptController}.
 */
public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {

    @NonNull
    public final LockRetryAction successCallback;

    @NonNull
    public final LockRetryAction errorCallback;

    public AuthCallback(@NonNull LockRetryAction successCallback, @NonNull LockRetryAction errorCallback) {
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        // Every error code, a user cancel included, takes this same path.
        errorCallback.invoke();
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        successCallback.invoke();
    }
}
