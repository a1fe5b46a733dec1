/*
 * Connects the scan fragment to its Hilt component. On attach it builds a context wrapper around
 * the host context and marks injection as done once. generatedComponent lazily creates a
 * FragmentComponentManager and reads the component from it. getContext, the cloned layout inflater
 * and the default ViewModel factory all go through that component, and getContext builds the
 * wrapper on demand whenever a host context exists.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.login.AccountUiState;
import app.device.DeviceUtils;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.presentation.scan.ScanFragment;

public abstract class ScanFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed manager
     * during generatedComponent's double-checked creation.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from the FragmentGetContextFix flag when the wrapper is built; when true, getContext
     * keeps returning the wrapper even after the host context is gone.
     */
    public boolean hasComponentContext = false;
    public final Object componentLock = new Object();
    /**
     * Keeps the injection block to a single run: super.onAttach(Context) can itself call
     * onAttach(Activity) when the host is an activity, so both overloads may run for one attach.
     */
    public boolean injected = false;

    /**
     * Older onAttach path: calls super.onAttach(Activity), which only sets mCalled, then checks that an

     * existing component context still wraps this same activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContext;
        DeviceUtils.checkStateFormatted(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        if (!this.injected) {
            this.injected = true;
            ScanFragmentInjector injector = (ScanFragmentInjector) generatedComponent();
            ScanFragment fragment = (ScanFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        if (!this.injected) {
            this.injected = true;
            ScanFragmentInjector injector = (ScanFragmentInjector) generatedComponent();
            ScanFragment fragment = (ScanFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper bound to this fragment gives views inflated here a
        // context that leads back to the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponent() {
        if (this.componentContext == null) {
            // super.getContext is used here and below because this class's getContext calls
            // ensureComponent, which would recurse while componentContext is still null.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false; otherwise the
        // cached or newly built wrapper is returned.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        ensureComponent();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The platform default factory is passed in so that the Hilt factory can fall back to it
        // for ViewModels it does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Registers a result callback that takes any result type (the merged MultiplexedCallback, e.g.
     * the scan screen's camera-permission result, kind 4) for a contract of a fixed result type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final <I> androidx.activity.result.ActivityResultLauncher<I> registerForActivityResult(androidx.activity.result.contract.ActivityResultContract<I, ?> contract, app.dispatch2.MultiplexedCallback callback) {
        return registerForActivityResult((androidx.activity.result.contract.ActivityResultContract) contract, (androidx.activity.result.ActivityResultCallback) callback);
    }
}
