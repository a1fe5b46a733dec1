package app.inbox;

/**
 * A one-off outcome of creating a group, sent once to the inbox screen: a created group
 * (GroupCreatedEvent), a message by resource id (ToastRow) or the server's own text (MessageRow).
 * Imported by the Kotlin side as inbox.CreateGroupEvent.
 */
public abstract class SignInUsed extends InboxEvent {
}
