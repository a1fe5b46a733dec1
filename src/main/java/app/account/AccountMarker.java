/*
 * Declares AccountMarker, an empty interface with no methods or constants.
 */
package app.account;

public interface AccountMarker {
}
