package app.device;

/**
 * The chat composer's state under the name the banner's tap reads it by (ChatFragmentCallbacks
 * case 2): offline, or blocked by the account's status, or open; see {@link SendRestriction}.
 */
public abstract class ConnectionState {
}
