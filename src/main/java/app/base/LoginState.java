package app.base;

/**
 * A sign-in outcome the activity has still to act on (LoginViewModel's pending state, read by
 * DismissHandler when the prompt closes).
 */
public interface LoginState {
}
