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

    /** Hilt's activity component builder: one {@link AppGraph} per activity instance. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
        return new ComponentBuilders.ForActivity(config, this);
    }

    /** The retained lifecycle (one per locator) that is cleared with the activity's retained view model. */
    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) cacheProvider.get();
    }
}
