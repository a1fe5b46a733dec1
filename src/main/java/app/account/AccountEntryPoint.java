/*
 * Declares an empty interface with no members in the account package.
 */
package app.account;

public interface AccountEntryPoint {
}
