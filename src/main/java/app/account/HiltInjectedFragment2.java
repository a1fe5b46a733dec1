/*
 * Gives the account fragments Hilt support. It owns a lazily created FragmentComponentManager,
 * wraps the fragment's context and layout inflater in a Hilt context wrapper, and routes default
 * view model creation through Hilt's fragment factory. Each onAttach builds the wrapped context
 * and then, once per instance, fetches the generated component as a DevicesFragmentInjector.
 * getContext returns that wrapped context while the fragment has a host context, and afterwards
 * only when the legacy-context flag is set.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.DevicesFragment;
import androidx.viewbinding.ViewBinding;

public abstract class HiltInjectedFragment2<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once from the host context and kept for the instance's lifetime; getContext returns
     * it.
     */
    public android.content.ContextWrapper componentContext;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * True when Hilt's fragment getContext fix is disabled. getContext then keeps returning the
     * wrapper even after the fragment has lost its host context.
     */
    public boolean hasLegacyContext = false;
    public final Object componentLock = new Object();
    /**
     * Guards the once-only component lookup, because onAttach can run again when the fragment is
     * reattached.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second null check inside the lock ensure that concurrent calls
        // to generatedComponent() create only one componentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get an android.content.ContextWrapper built from the inflater and this
        // fragment as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper context = this.componentContext;
        // A second attach to a different activity fails here, because componentContext would still
        // wrap the first activity.
        dagger.hilt.internal.Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected here; only the component and fragment types are checked.
        DevicesFragmentInjector injector = (DevicesFragmentInjector) generatedComponent();
        DevicesFragment fragment = (DevicesFragment) this;
        injector.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Throws ClassCastException if this fragment is not a DevicesFragment or the component is
        // not a DevicesFragmentInjector.
        DevicesFragmentInjector injector = (DevicesFragmentInjector) generatedComponent();
        DevicesFragment fragment = (DevicesFragment) this;
        injector.getClass();
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reads the superclass context, so it must run after super.onAttach has supplied one.
            Context context = super.getContext();
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.hasLegacyContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.hasLegacyContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
