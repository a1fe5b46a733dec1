package app.device;

/**
 * What the open chat's composer allows, worked out by the chat screen from the group lock, the
 * connection and the chat account (status.BlockState on the Kotlin side): open, or blocked
 * because the group is locked, the device is offline, no account is linked, the account is
 * disconnected or paused, or sending cools down until a time.
 */
public abstract class SendRestriction extends ConnectionState {

    /** The subclasses pass 0, the constructor marker of the sealed type; it carries no state. */
    public SendRestriction(int marker) {
    }
}
