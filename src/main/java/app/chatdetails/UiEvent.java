package app.chatdetails;

/**
 * A one-off event of the chat details screen (ChatDetailsCollector mode 0): a failed action
 * ({@link FailedResult}), an updated conversation ({@link ShowDialogEvent}), an answered join
 * request and the like.
 */
public abstract class UiEvent {
}
