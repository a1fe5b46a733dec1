package ma;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * hilt-android's {@link ActivityComponentManager.ActivityComponentBuilderEntryPoint}, under the
 * obfuscated name the activity-retained component ({@code app.avatar.ServiceLocator}) implements
 * it by. It also marks that component as Hilt's {@link ActivityRetainedComponent}, which the
 * retained component builder returns.
 */
public interface a_2 extends ActivityComponentManager.ActivityComponentBuilderEntryPoint, ActivityRetainedComponent {
}
