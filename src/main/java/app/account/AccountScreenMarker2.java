/*
 * Empty marker interface in the account package; it declares no members.
 */
package app.account;

public interface AccountScreenMarker2 {
}
