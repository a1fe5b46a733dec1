package account;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The factory producer of a view model scoped to an owner other than the fragment (a
 * {@code viewModels(ownerProducer = ...)} delegate, as the Java screens build it): the owner's
 * default factory when it has one, else the fragment's. [kind] only tells the call sites apart.
 */
public final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;
    public final Lazy owner;
    public final int kind;

    public ViewModelFactoryProducer(Fragment fragment, Lazy owner, int kind) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        Object value = owner.getValue();
        if (value instanceof HasDefaultViewModelProviderFactory) {
            return ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelProviderFactory();
        }
        return fragment.getDefaultViewModelProviderFactory();
    }
}
