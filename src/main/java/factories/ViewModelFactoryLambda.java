package factories;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The factory producer of a page's {@code by viewModels()} view model, picked by case id: 11
 * gives the owner's default factory, or the fragment's when the owner has none.
 */
public final class ViewModelFactoryLambda implements Function0<ViewModelProvider.Factory> {
    private final Fragment fragment;
    private final Lazy<?> owner;
    private final int caseId;

    public ViewModelFactoryLambda(Fragment fragment, Lazy<?> owner, int caseId) {
        this.fragment = fragment;
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        if (caseId != 11) {
            throw new IllegalArgumentException("ViewModelFactoryLambda has no case " + caseId);
        }
        Object storeOwner = owner.getValue();
        return storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                : fragment.getDefaultViewModelProviderFactory();
    }
}
