package app.avatar;

/**
 * A {@link UiEvent} that ends the step a screen is in: {@link MessageState} reports a message,
 * {@link DoneState} the key of the finished step.
 */
public abstract class DismissDialogEvent extends UiEvent {
}
