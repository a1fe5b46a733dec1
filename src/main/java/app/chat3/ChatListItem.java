package app.chat3;

/** A row of the chat's message list, as the Java listeners name it; {@link KeyedItem} is the row with its key. */
public abstract class ChatListItem {
}
