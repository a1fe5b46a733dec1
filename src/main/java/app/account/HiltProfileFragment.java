/*
 * Gives ProfileFragment a Hilt-managed context and component. It wraps the fragment's context,
 * hands out a lazily built FragmentComponentManager, and routes layout inflation and the default
 * ViewModel factory through Hilt. Whichever onAttach overload runs first builds the context
 * wrapper and fetches the component, and the injected flag keeps that fetch to once. After that,
 * getContext and onGetLayoutInflater return the wrapped context instead of the host's.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.account.ProfileFragment;

import app.avatar.SendViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.chats.KitFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltProfileFragment<VM extends SendViewModel> extends KitFragment<VM> implements GeneratedComponentManager {
    /**
     * Built on the first attach or first getContext call while still null, then reused for the
     * fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    /**
     * volatile lets generatedComponent read it outside the lock once another thread has published
     * it.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean contextInitialized = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the one now attaching, because the cached wrapper would still point at the old
        // activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The component is fetched only on the first attach, whichever overload gets there first.
        if (!injected) {
            injected = true;
            ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ProfileFragmentInjector injector = (ProfileFragmentInjector) generatedComponent();
            ProfileFragment fragment = (ProfileFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt context wrapper so views inflated for this fragment get
        // that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by double-checked locking.
        if (componentManager == null) {
            Object lock;
            lock = componentLock;
            synchronized (lock) {
                // Checked again under the lock so two threads racing past the outer check create
                // only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag set in
        // initializeComponentContext is false; otherwise the wrapper is returned, which can
        // outlive detachment when that flag is true.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            // Uses super.getContext() because the overridden getContext calls back into this
            // method.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
