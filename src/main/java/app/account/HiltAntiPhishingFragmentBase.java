/*
 * Hilt base for AntiPhishingFragment, built on AccountBaseFragment rather than BaseFragment. On
 * the first attach it wraps the host context in a component context wrapper and fetches the
 * fragment component once. The component manager is created lazily under lock and shared by
 * generatedComponent, while Hilt's default factory builds the view models. The wrapped context is
 * returned by getContext and used to clone the layout inflater. observeEffects ties the screen's
 * effect collector to the view model's effect flow.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.device.DeviceUtils;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.AntiPhishingFragment;

public abstract class HiltAntiPhishingFragmentBase<E extends AccountUiState, VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM>
        implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentManager;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
    public boolean contextInjected = false;
    public final Object lock = new Object();
    /**
     * Set by whichever onAttach overload runs first, so the component is fetched once per fragment
     * instance.
     */
    public boolean injectedOnce = false;

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.componentManager;
        // Fails fast if the fragment is attached again to a different activity than the one its
        // wrapper was made for.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            AntiPhishingFragmentInjector injector = (AntiPhishingFragmentInjector) generatedComponent();
            AntiPhishingFragment fragment = (AntiPhishingFragment) this;
            // A bare dereference: it throws if the component cast above is null.
            injector.getClass();
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            AntiPhishingFragmentInjector injector = (AntiPhishingFragmentInjector) generatedComponent();
            AntiPhishingFragment fragment = (AntiPhishingFragment) this;
            injector.getClass();
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapped context makes views inflated by this fragment resolve their
        // context through the Hilt component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override public final Object generatedComponent() {
        if (this.componentManagerCache == null) {
            synchronized (this.lock) {
                // Checked again under lock so concurrent first calls create a single manager; the
                // volatile write publishes it to the unlocked read above.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    @Override public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Reads super.getContext(), not getContext(): getContext() calls this method while componentManager is null, so
            // calling getContext() here would recurse.
            Context base = super.getContext();
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(base, this);
            // Decides whether getContext may still return the wrapper once the base context is
            // gone.
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override public final Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    /**
     * The screen's effect handler (AntiPhishingCollector 1): shows the view model's messages; after a
     * save the summary stays, a removal closes the screen, an expired ticket asks for step-up again.
     */
    public final Object observeEffects(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Suspends until the flow ends or the collecting coroutine is cancelled; the view model
        // must be a StateHolderViewModel, or the cast throws ClassCastException.
        return ((StateHolderViewModel) getViewModel()).effectFlow.collect(new AntiPhishingCollector((AntiPhishingFragment) this, 1), continuation);
    }
}
