/*
 * Gives a BaseActionFragment Hilt's fragment component and a context wrapped around it. The first
 * attach creates the wrapper and fetches the component from a FragmentComponentManager that is
 * built lazily under a lock. After that, getContext, the layout inflater and the view model
 * factory all go through the wrapper.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.RegionFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltRegionFragmentBase extends BaseActionFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so a manager built under componentLock is seen fully by any thread that reads it
     * without the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Whether Hilt's getContext fix is disabled, captured when the wrapper is made.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Guards the component fetch so it happens on the first attach only, through either onAttach
     * overload.
     */
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // Throws IllegalStateException if a wrapper exists and belongs to an activity other than
        // the one now attaching.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            FragmentComponentEntryPoint component = (FragmentComponentEntryPoint) generatedComponent();
            RegionFragment fragment = (RegionFragment) this;
        }
    }

    public final void initContextWrapper() {
        // Built once; later calls keep the first wrapper.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            FragmentComponentEntryPoint component = (FragmentComponentEntryPoint) generatedComponent();
            RegionFragment fragment = (RegionFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapped around the fragment.
        return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The second null check stops two threads from both creating a manager.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory in Hilt's fragment factory so injected view models can be
        // built.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix on, this returns null; otherwise it returns the
        // wrapper, building it first if needed.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
