/*
 * Declares no members, so implementing it only adds a type tag.
 */
package app.account2;

public interface MarkerInterface {
}
