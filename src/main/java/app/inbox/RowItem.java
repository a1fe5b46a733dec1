package app.inbox;

/**
 * {@link InboxItem} under the name {@link ChatRow} extends: a search result row that stands for a
 * whole chat.
 */
public abstract class RowItem extends InboxItem {
}
