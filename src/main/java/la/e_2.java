package la;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * hilt-android's view-model map entry point ({@link HiltViewModelFactory.ViewModelFactoriesEntryPoint}),
 * under the obfuscated name the view-model component ({@code app.avatar.ServiceModule}) implements
 * it by. It also marks that component as Hilt's {@link ViewModelComponent}, which the view-model
 * component builder returns.
 */
public interface e_2 extends HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent {
}
