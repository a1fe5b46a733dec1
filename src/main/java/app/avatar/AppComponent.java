package app.avatar;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;

/**
 * The app-wide (singleton) component: the object the application's component manager hands out.
 * {@link AppGraph2} is its one implementation, which the application casts it back to. Each
 * activity's retained component manager builds the activity-retained component through it
 * (hilt-android's ActivityRetainedComponentBuilderEntryPoint, by its public HiltWrapper_ name:
 * {@code retainedComponentBuilder()}). The Hilt fragments ask it, as hilt-android's
 * FragmentGetContextFixEntryPoint, whether the fragment context fix is turned off: the app binds
 * no such flag, so the set is empty.
 */
public interface AppComponent extends SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    @Override
    default java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }
}
