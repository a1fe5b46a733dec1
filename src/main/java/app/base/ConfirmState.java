package app.base;

/** A sign-in outcome the user confirms in MainStateHandler case 2's sheet: every {@link AuthState}. */
public interface ConfirmState {
}
