/*
 * Supplies a new retained lifecycle per get; ServiceLocator's DoubleCheck keeps the first.
 */
package app.avatar;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class DefaultProvider implements Provider {
    @Override // Provider
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
