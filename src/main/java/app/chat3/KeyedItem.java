/*
 * Gives every chat list row a string key, stored as passed.
 */
package app.chat3;

public abstract class KeyedItem extends ChatListItem {
    public final String key;

    public KeyedItem(String str) {
        this.key = str;
    }
}
