package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

/** Hilt base class of TicketFormFragment. */
public abstract class HiltTicketFormBase<E extends AccountUiState, VB extends androidx.viewbinding.ViewBinding,
        VM extends BaseViewModel> extends BaseFragment<E, VB, VM>
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built lazily by ensureComponentContext and kept for the rest of this fragment's life.
     */
    public android.content.ContextWrapper componentContext;

    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    public boolean disableGetContextFix = false;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the cached componentContext was built for a different activity, since reusing
        // it after a re-attach would keep the old one.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager
                        .findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // injected guards both attach paths, so the component lookup runs once even when E and F
        // both run.
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            TicketFormFragment_GeneratedInjector injector = (TicketFormFragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            TicketFormFragment_GeneratedInjector injector = (TicketFormFragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        // While super.getContext() is null, this returns null unless disableGetContextFix was set; then the
        // cached componentContext is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones a new inflater around this fragment; the inflater from super.onGetLayoutInflater is left
        // unchanged.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Built only once, so later calls keep the first context; disableGetContextFix is read
        // from the same super.getContext() at that moment.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile so a non-null read sees a fully
        // built object, and the lock stops two being created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
