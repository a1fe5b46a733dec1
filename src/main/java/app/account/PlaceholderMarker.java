/*
 * Declares an empty interface with no methods, a type marker only.
 */
package app.account;

public interface PlaceholderMarker {
}
