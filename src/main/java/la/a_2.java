package la;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * hilt-android's activity entry point for the view-model factory
 * ({@link DefaultViewModelFactories.ActivityEntryPoint}), under the obfuscated name the activity
 * component ({@code app.avatar.AppGraph}) implements it by. It also marks that component as Hilt's
 * {@link ActivityComponent}, which the activity component builder returns.
 */
public interface a_2 extends DefaultViewModelFactories.ActivityEntryPoint, ActivityComponent {
}
