/*
 * Hilt base for the outbound log screen. Each onAttach overload makes sure a context wrapper bound
 * to this fragment exists before running the one-time injection step, and getContext and
 * onGetLayoutInflater return that wrapper. The component manager is built lazily under a lock, and
 * the default ViewModel factory is wrapped by Hilt's fragment factory.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;

import app.device.DeviceUtils;
import com.peltato.console.presentation.connections.OutboundLogFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltOutboundLogFragment extends BaseActionFragment implements GeneratedComponentManager {
    public ContextWrapper hiltContext;
    /**
     * Volatile so a thread that skips the lock in generatedComponent still sees a completely built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Copied from Hilt's getContext-fix flag; when true, getContext still returns the wrapper
     * after the base context becomes null.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    /**
     * One flag for both onAttach overloads, so injection happens only once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.hiltContext;
        DeviceUtils.checkStateFormatted(
                (componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity),
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            OutboundLogComponent component = (OutboundLogComponent) generatedComponent();
            OutboundLogFragment fragment = (OutboundLogFragment) this;
            component.getClass();
        }
    }

    /**
     * Builds the wrapper and reads the flag only while hiltContext is null, so repeated calls
     * reuse the first wrapper.
     */
    public final void ensureHiltContext() {
        ContextWrapper componentContextWrapper = this.hiltContext;
        if ((componentContextWrapper == null)) {
            this.hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            OutboundLogComponent component = (OutboundLogComponent) generatedComponent();
            OutboundLogFragment fragment = (OutboundLogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto the Hilt wrapper gives inflated views a context tied to this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if ((this.componentManager == null)) {
            synchronized (this.componentLock) {
                if ((this.componentManager == null)) {
                    // Re-checked under the lock so only one manager is created when threads race.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, this returns null; otherwise it returns the
        // wrapper, creating it first if needed.
        if ((super.getContext() == null) && !this.contextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }
}
