/*
 * Hilt base for the outbound detail screen. Before the one-time injection step, each onAttach
 * overload uses ensureHiltContext to create a context wrapper bound to this fragment. getContext
 * and onGetLayoutInflater then hand that wrapper out. The component manager is created lazily
 * under a lock, and the default ViewModel factory goes through Hilt.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;

import app.device.DeviceUtils;
import com.peltato.console.presentation.connections.OutboundDetailFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltOutboundDetailFragment extends ActionScreenFragment implements GeneratedComponentManager {
    public ContextWrapper hiltContext;
    /**
     * Volatile because generatedComponent reads it without the lock before its locked re-check.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from Hilt's getContext-fix flag; true lets getContext return the wrapper after the base
     * context has gone.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    /**
     * Stops the second onAttach overload from repeating the injection step.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.hiltContext;
        // A first attach passes because no wrapper exists yet; attaching again to a different
        // activity than the wrapper's throws with this message.
        DeviceUtils.checkStateFormatted(
                (componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity),
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (!this.injected) {
            this.injected = true;
            MarkerInterface markerInterface = (MarkerInterface) generatedComponent();
            OutboundDetailFragment fragment = (OutboundDetailFragment) this;
            markerInterface.getClass();
        }
    }

    /**
     * Only the first call, while hiltContext is null, builds the wrapper and reads the flag, so
     * calls from both onAttach overloads and from each getContext create the wrapper once.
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
            MarkerInterface markerInterface = (MarkerInterface) generatedComponent();
            OutboundDetailFragment fragment = (OutboundDetailFragment) this;
            markerInterface.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the Hilt wrapper as their context, tying them to its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if ((this.componentManager == null)) {
            synchronized (this.componentLock) {
                // A second check under the lock keeps racing threads from creating two managers.
                if ((this.componentManager == null)) {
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
        // A null base context with the flag false gives null, as for a fragment that is not
        // attached; otherwise the wrapper is created if needed and returned.
        if ((super.getContext() == null) && !this.contextReady) {
            return null;
        }
        ensureHiltContext();
        return this.hiltContext;
    }

    /** The title of the Kotlin screen's header; see ActionScreenFragment.getTitleResId. */
    @Override
    public int getTitleRes() {
        return getTitleResId();
    }
}
