package factories;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * The store and extras producers of a page's {@code by viewModels()} view model, picked by case
 * id, over the lazily found owner: 28 gives the owner's ViewModelStore; 29 gives its default
 * creation extras (empty when the owner has no default factory).
 */
public final class ViewModelOwnerLambda implements Function0<Object> {
    private final Lazy<?> owner;
    private final int caseId;

    public ViewModelOwnerLambda(Lazy<?> owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        switch (caseId) {
            case 28:
                return storeOwner.getViewModelStore();
            case 29:
                return storeOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
            default:
                throw new IllegalArgumentException("ViewModelOwnerLambda has no case " + caseId);
        }
    }
}
