/*
 * Provides dependency-injection plumbing for a fragment base. It wraps the fragment's Context in a
 * component-aware ContextWrapper, builds the Hilt FragmentComponentManager lazily under a lock,
 * and runs a one-time injection step on attach. Both onAttach overloads call injectIfNeeded first,
 * so the wrapper exists before generatedComponent is requested. getContext and onGetLayoutInflater
 * then hand out that wrapper.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import app.device.DeviceUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.login.AccountUiState;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.peltato.console.presentation.account.AppLockFragment;

public abstract class HiltFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements GeneratedComponentManager {
    /**
     * Created once by injectIfNeeded from the host context, and returned by getContext from then
     * on.
     */
    public ContextWrapper componentContext;
    /**
     * Declared volatile so the double-checked creation in generatedComponent publishes a fully
     * built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read by getContext: while false, a null host context makes getContext return null instead of
     * the earlier wrapper.
     */
    public boolean contextFixDisabled = false;
    public final Object componentLock = new Object();
    /**
     * Guards the injection block, so repeated attaches run it at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Rejects reattachment to a different activity: an existing wrapper must resolve to the
        // same activity that is being passed in.
        DeviceUtils.checkStateFormatted(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            // Injection hook: checks the component and fragment types
            AppLockFragmentInjector injector = (AppLockFragmentInjector) generatedComponent();
            AppLockFragment appLockFragment = (AppLockFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        if (!this.injected) {
            this.injected = true;
            AppLockFragmentInjector injector = (AppLockFragmentInjector) generatedComponent();
            AppLockFragment appLockFragment = (AppLockFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around a component wrapper lets views inflated by this fragment
        // resolve the component context rather than the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The unsynchronised check skips the lock once the manager exists; the second check inside
        // the lock stops two threads from both creating one.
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
        // The superclass factory is passed through DefaultViewModelFactories.getFragmentFactory before it is
        // returned.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectIfNeeded() {
        if (this.componentContext == null) {
            // Both calls read super.getContext() directly, because the overridden getContext calls
            // injectIfNeeded and would recurse while componentContext is still null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While detached the host context is null, so this returns null unless the fix flag is
        // disabled, in which case the wrapper built earlier is still returned.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        injectIfNeeded();
        return this.componentContext;
    }
}
