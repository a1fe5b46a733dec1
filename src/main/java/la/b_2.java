package la;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * hilt-android's fragment entry point for the view-model factory
 * ({@link DefaultViewModelFactories.FragmentEntryPoint}), under the obfuscated name the fragment
 * component ({@code app.avatar.AppComponent2}) implements it by. It also marks that component as
 * Hilt's {@link FragmentComponent}, which the fragment component builder returns.
 */
public interface b_2 extends DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent {
}
