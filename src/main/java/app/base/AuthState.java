package app.base;

/**
 * A sign-in outcome: a confirmed account switch ({@link AccountState}) or a second factor still
 * to enter ({@link SecondFactorState}).
 */
public interface AuthState extends LoginState, WarningState, ConfirmState {
}
