package app.login;

/**
 * What a refused second-factor step reports in the sign-in view model's code flow
 * (LoginErrorHandler2): a second factor is required ({@link DeleteReason#INSTANCE}, a 401 naming
 * 2FA), or the server's message ({@link ErrorMessage}).
 */
public interface HubNoChange {
}
