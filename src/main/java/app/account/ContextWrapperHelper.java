package app.account;

import app.util.holder.MultiTypeHolder;

/**
 * Adds nothing to SignOutDeviceViewModel; it only passes the holder through.
 */
public final class ContextWrapperHelper extends SignOutDeviceViewModel {
    public ContextWrapperHelper(MultiTypeHolder multiTypeHolder) {
        super(multiTypeHolder);
    }
}
