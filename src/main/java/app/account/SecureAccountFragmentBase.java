/*
 * Connects the secure-account fragment to Hilt. It lazily creates a FragmentComponentManager and
 * wraps the fragment's context and layout inflater in that manager's context wrapper. It also
 * routes default view model creation through Hilt's fragment factory. Both onAttach variants build
 * the context wrapper first and then run the injection step once, guarded by the injected flag, so
 * a later attach does not repeat it.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.presentation.account.SecureAccountFragment;

import app.device.DeviceUtils;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SecureAccountFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements GeneratedComponentManager {
    /**
     * volatile is required by the double-checked locking in generatedComponent, so a thread that
     * sees a non-null manager also sees it fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper hiltContext;
    public final Object componentLock = new Object();
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled; when true,
     * getContext keeps returning the wrapper even after the base context is gone.
     */
    public boolean contextReady = false;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        boolean zA;
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.hiltContext;
        // On the first attach hiltContext is null, so the check passes; later it passes only if
        // the wrapper still belongs to the same activity.
        if (componentContextWrapper != null && FragmentComponentManager.findActivity(componentContextWrapper) != activity) {
            zA = false;
        } else {
            zA = true;
        }
        DeviceUtils.checkStateFormatted(zA, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // The flag makes the injection block run once per instance, even though both onAttach
        // overloads reach this point.
        if (!this.injected) {
            this.injected = true;
            SecureAccountFragment_GeneratedInjector secureAccountFragment_GeneratedInjector = (SecureAccountFragment_GeneratedInjector) generatedComponent();
            SecureAccountFragment secureAccountFragment = (SecureAccountFragment) this;
            secureAccountFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            SecureAccountFragment_GeneratedInjector secureAccountFragment_GeneratedInjector = (SecureAccountFragment_GeneratedInjector) generatedComponent();
            SecureAccountFragment secureAccountFragment = (SecureAccountFragment) this;
            secureAccountFragment_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a context wrapper built from itself, so views inflated
        // through it see the fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock on the common path, and the
        // second test under the lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the factory from super, which it can fall back on.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        // The wrapper is built once; later calls keep the first wrapper and the flag value
        // computed with it.
        if (this.hiltContext == null) {
            this.hiltContext = FragmentComponentManager.createContextWrapper((Context) super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and the flag is false; otherwise it
        // builds the wrapper if needed and returns it in place of the base context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureInjected();
        return this.hiltContext;
    }

    // The screen's first-load step (the step-up ticket it comes back with) runs once its first
    // view is set up.
    @Override
    public void onInitialized() {
        super.onInitialized();
        onFirstLoad();
    }
}
