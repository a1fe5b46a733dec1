/*
 * Hilt plumbing for the account activity fragment: on attach it wraps the host context in a
 * component-aware wrapper and requests the injector once, then hands that wrapper out through
 * getContext and to layout inflation. The component manager is built lazily under a lock on first
 * use. ensureComponentManager must run before getContext can return the wrapper. The default view
 * model factory is routed through Hilt's factories.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountActivityFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends FragmentLaunchHelper implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager created
     * by another thread.
     */
    public volatile FragmentComponentManager component;
    /**
     * Read once from the first attach context; when true, getContext keeps returning the wrapper
     * after the fragment's own context is gone.
     */
    public boolean disableGetContext = false;

    public final Object componentLock = new Object();
    /**
     * Guards the injection step so a second onAttach, through either overload, does not repeat it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A fragment kept across a host change would still hold the wrapper of the old activity,
        // so a second attach from a different activity fails this check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            AccountActivityFragmentInjector injector = (AccountActivityFragmentInjector) generatedComponent();
            AccountActivityFragment fragment = (AccountActivityFragment) this;
            injector.getClass();
        }
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            AccountActivityFragmentInjector injector = (AccountActivityFragmentInjector) generatedComponent();
            AccountActivityFragment fragment = (AccountActivityFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around the Hilt wrapper so views inflated for this fragment receive
        // the component-aware context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component holder under a lock
    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            Object generatedComponentManagerLock = this.componentLock;
            synchronized (generatedComponentManagerLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the inherited default factory to Hilt's fragment factory, which then serves view
        // model creation for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach, super.getContext() is null, and null is returned unless
        // the flag was set.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
