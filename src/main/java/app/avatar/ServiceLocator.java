package app.avatar;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ServiceLocator implements ma.a_2, ma.e_2, GeneratedComponent {
    public final AppGraph2 config;
    public final Provider cacheProvider;
    public final ServiceLocator self = this;

    public ServiceLocator(AppGraph2 config) {
        this.config = config;
        // The provider is wrapped once per locator, at construction.
        this.cacheProvider = DoubleCheck.provider(new DefaultProvider());
    }
}
