package app.login;

/**
 * The field error of a request that could not reach the server ({@link NetworkError}), under the
 * name the step-up code send reports it by (VerificationViewModel.onCodeFailure).
 */
public final class NoFieldError {
    public static final FieldError a = OfflineError.INSTANCE;

    private NoFieldError() {
    }
}
