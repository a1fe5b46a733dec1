/*
 * Declares an empty marker interface with no methods for types to implement.
 */
package app.account;

public interface Marker2 {
}
