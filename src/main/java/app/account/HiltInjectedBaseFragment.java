/*
 * Base fragment that gives its subclasses Hilt injection through a lazily built component manager,
 * a wrapped context returned from getContext, a layout inflater cloned into that context and a
 * Hilt view-model factory. Both onAttach overloads create the context wrapper first and then
 * inject once, guarded by the injected flag. The injection step casts this to StepUpFragment, so
 * these casts accept only StepUpFragment instances.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.account.StepUpFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

public abstract class HiltInjectedBaseFragment<E extends AccountUiState, VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper hiltContextWrapper;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean usesContextFallback = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock for the common case and again inside it, so two threads
        // racing here build only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.hiltContextWrapper;
        // A repeated attach must come from the same activity; the check fails when the stored
        // wrapper belongs to another one.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Injection runs on the first attach only; later attaches skip it because injected stays
        // true.
        if (!this.injected) {
            this.injected = true;
            StepUpInjector injector = (StepUpInjector) generatedComponent();
            StepUpFragment fragment = (StepUpFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            StepUpInjector injector = (StepUpInjector) generatedComponent();
            StepUpFragment fragment = (StepUpFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see the Hilt context wrapper rather than the plain
        // host context.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.hiltContextWrapper == null) {
            Context context = super.getContext();
            this.hiltContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // The fallback flag lets getContext keep returning the wrapper after the fragment's
            // own context is gone.
            this.usesContextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached and without the fallback, callers get null; otherwise they get the
        // wrapper, created on first use.
        if (super.getContext() == null && !this.usesContextFallback) {
            return null;
        }
        ensureContextWrapper();
        return this.hiltContextWrapper;
    }
}
