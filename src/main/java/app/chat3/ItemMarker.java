/*
 * An empty marker interface with no members to implement.
 */
package app.chat3;

public interface ItemMarker {
}
