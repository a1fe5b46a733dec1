package app.account;

/**
 * An error event of the password-reset flow's code and password steps: a refused code or password
 * (RefusedNotice) or a message from the server (MessageEvent).
 */
public interface AccountEvent extends ForgotPasswordEvent {
}
