package ma;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/**
 * hilt-android's ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint (through its
 * public HiltWrapper_ interface, as the outer class is package-private), under the obfuscated name
 * the activity-retained component ({@code app.avatar.ServiceLocator}) implements it by: the retained
 * view model reads the lifecycle through it to dispatch onCleared.
 */
public interface e_2 extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
}
