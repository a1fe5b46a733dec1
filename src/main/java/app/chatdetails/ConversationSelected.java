package app.chatdetails;

/**
 * An action on the chat (named by its key: "rename", "note", "tags", ...) finished: the screen
 * closes the sheet or page that started it. {@code conversation.ActionSucceeded} is the event the
 * view models send.
 */
public abstract class ConversationSelected extends UiEvent {
    /** The finished action's key. */
    public final String key;
    /** {@link #key} as the edit pages read it. */
    public final String id;

    protected ConversationSelected(String key) {
        this.key = key;
        this.id = key;
    }
}
