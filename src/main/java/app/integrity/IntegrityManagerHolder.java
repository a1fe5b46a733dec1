package app.integrity;

import app.components.ComponentHolder;

/**
 * The one integrity component of the process; IntegrityTokenProvider creates it on first use,
 * under this class's lock.
 */
public final class IntegrityManagerHolder {
    public static ComponentHolder component;

    private IntegrityManagerHolder() {
    }
}
