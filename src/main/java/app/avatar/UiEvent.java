package app.avatar;

/**
 * A one-off effect that a view model emits for its screen to act on once: a toast text
 * ({@link ToastText}, {@link PluralText2}, {@link MessageState}) or a finished step named by its key
 * ({@link DoneState}). Screens turn one into its action through {@link ChatUtilsKt}'s handleEffect.
 */
public abstract class UiEvent {
}
