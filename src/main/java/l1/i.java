package l1;

import java.util.Map;

import androidx.lifecycle.SavedStateHandle;

import app.avatar.AppGraph2;
import app.avatar.ServiceLocator;
import app.avatar.ServiceModule;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.Preconditions;

/**
 * The Hilt-generated pieces behind the view-model factory, merged into one class under the
 * obfuscated name the activity component ({@code app.avatar.AppGraph.buildGraph}) builds it by;
 * {@link #kind} tells them apart:
 * <ul>
 * <li>15: the view-model component builder: {@code first} is the app graph, {@code second} the
 * activity-retained component; {@link #build()} makes the {@link ServiceModule} that provides every
 * view model, for one view model's saved state.</li>
 * <li>3: the source of hilt-android's InternalFactoryFactory: {@code first} is the set of view-model
 * class keys, {@code second} the view-model component builder (kind 15);
 * {@link #factoryFactory()} hands both to hilt-android.</li>
 * </ul>
 */
public final class i implements ViewModelComponentBuilder {
    public final Object first;
    public final int kind;
    public final Object second;
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    public i(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        requireKind(15);
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        requireKind(15);
        this.viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        requireKind(15);
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ServiceModule((AppGraph2) first, (ServiceLocator) second, savedStateHandle);
    }

    /** hilt-android's factory source over the view-model keys and the view-model component builder. */
    @SuppressWarnings("unchecked")
    public DefaultViewModelFactories.InternalFactoryFactory factoryFactory() {
        requireKind(3);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                (Map<Class<?>, Boolean>) first, (ViewModelComponentBuilder) second);
    }

    private void requireKind(int expected) {
        if (kind != expected) {
            throw new IllegalStateException("l1.i of kind " + kind + " used as kind " + expected);
        }
    }
}
