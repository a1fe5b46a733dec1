/*
 * Sets up Hilt dependency injection for the broadcast fragment. On first attach it creates the
 * fragment's component (lazily and under a lock) and marks the fragment as injected so this runs
 * only once. It wraps the host context and layout inflater in Hilt's context wrapper, and the view
 * model factory in Hilt's default factory. getContext returns that wrapper, or null once detached
 * unless the fallback flag allows otherwise.
 */
package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.BroadcastFragment;

import app.avatar.SendViewModel;

public abstract class HiltBroadcastFragment<VM extends SendViewModel> extends KitFragment<VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Hilt wrapper around the host context, built once by ensureContextWrapper and reused.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper
     * after detach.
     */
    public boolean contextFallback = false;
    public final Object componentLock = new Object();
    /**
     * Set on first attach so injection happens once even when both onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Fails if the fragment is re-attached to a different activity than the one its wrapper
        // was built for.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EventLabelSource component = (EventLabelSource) generatedComponent();
            BroadcastFragment fragment = (BroadcastFragment) this;
            // The casts check that component and fragment have the expected types.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) can itself route into onAttach(Activity), which is why the
        // injected flag guards against a second injection here.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EventLabelSource component = (EventLabelSource) generatedComponent();
            BroadcastFragment fragment = (BroadcastFragment) this;
            // The casts check that component and fragment have the expected types.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through this clone makes views see the Hilt context wrapper.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The check is repeated inside the lock so two threads cannot both create a manager.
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
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be built by Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null; with contextFallback false this
        // returns null, with it true the old wrapper is returned.
        if (super.getContext() == null && !this.contextFallback) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Runs only once; the fix flag is read from the same host context at that moment.
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
