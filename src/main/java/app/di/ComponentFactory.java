package app.di;

import android.app.Application;

import app.avatar.AppGraph2;
import app.modules.AppModule;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application's dependency graph for its component manager; the manager calls
 * {@link #get()} once, on first use, and keeps the graph for the process.
 */
public final class ComponentFactory implements ComponentSupplier {
    private final Application application;

    public ComponentFactory(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return new AppGraph2(new AppModule(), new ApplicationContextModule(application));
    }
}
