/*
 * Supplies Hilt's fragment component and context wrapper to a BaseActionFragment. On the first
 * attach, through either overload, the base context is wrapped once and the component is fetched
 * from a FragmentComponentManager made lazily with double-checked locking. The wrapper then backs
 * getContext and the layout inflater, and Hilt's factory backs view model creation.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.SendPacingFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltSendPacingFragmentBase extends BaseActionFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so the manager built inside the lock is fully visible to lock-free readers.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Records whether Hilt's getContext fix is disabled; it is set at the same time as the
     * wrapper.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Makes sure the component fetch runs only on the first attach.
     */
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // Throws IllegalStateException when a wrapper exists whose activity differs from the one
        // now attaching.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            SendPacingFragmentComponent component = (SendPacingFragmentComponent) generatedComponent();
            SendPacingFragment fragment = (SendPacingFragment) this;
        }
    }

    public final void initContextWrapper() {
        // Only the first call makes the wrapper; it is reused afterwards.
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
            SendPacingFragmentComponent component = (SendPacingFragmentComponent) generatedComponent();
            SendPacingFragment fragment = (SendPacingFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives inflated views a context wrapped around this fragment.
        return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Checked again under the lock so only one manager is ever created.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base factory so injected view models can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Once the base context is gone, this returns null with the fix on (injected false), and
        // the earlier wrapper otherwise.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
