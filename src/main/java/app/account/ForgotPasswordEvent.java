package app.account;

/**
 * An error event of the forgot-password screen (ForgotPasswordCollector kind 0): a refused code
 * (RefusedNotice) or a message from the server (MessageEvent).
 */
public interface ForgotPasswordEvent {
}
