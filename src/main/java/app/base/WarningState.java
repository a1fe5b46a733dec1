package app.base;

/**
 * A sign-in outcome that asks before it replaces the signed-in user (MainStateHandler case 2's
 * account-switch sheet): every {@link AuthState}.
 */
public interface WarningState {
}
