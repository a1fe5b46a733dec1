/*
 * Checked exception for an expired login, carrying a session id that may be null.
 */
package app.api;

public final class SessionExpiredException extends Exception {
    public final Long sessionId;

    public SessionExpiredException(Long l) {
        super("Login session expired");
        this.sessionId = l;
    }
}
