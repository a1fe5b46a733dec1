package app.device;

/**
 * {@link SendRestriction} (what the open chat's composer allows) under the name
 * app.chat3.BlockedStateItem extends it by; it adds nothing.
 */
public abstract class ComposerState extends SendRestriction {

    public ComposerState(int marker) {
        super(marker);
    }
}
