/*
 * Adds Hilt's per-fragment component and context wrapper to a BaseConnectionFragment. On attach it
 * wraps the base context once and gets the component through a lazily created
 * FragmentComponentManager. From then on getContext and the layout inflater hand out that wrapper,
 * so views and view models see the component.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.PairFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.viewbinding.ViewBinding;

public abstract class HiltInjectableFragment<VB extends ViewBinding> extends BaseConnectionFragment<VB> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds whether Hilt's getContext fix is disabled for this context; it is set together with
     * the wrapper.
     */
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Makes sure the component is fetched only on the first attach, whichever onAttach overload
     * runs.
     */
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        // Throws IllegalStateException when the fragment is attached again to a different activity
        // than the one the existing wrapper belongs to.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            PairFragmentComponent component = (PairFragmentComponent) generatedComponent();
            PairFragment fragment = (PairFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            PairFragmentComponent component = (PairFragmentComponent) generatedComponent();
            PairFragment fragment = (PairFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapped around this fragment, not the plain activity.
        return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Created once under the lock; the outer null check skips locking once it
                    // exists.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the base one so injected view models can be created.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // After detach the base context is null: with the fix on (injected false) this returns
        // null, and with it disabled the wrapper made at attach is returned.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    public final void initContextWrapper() {
        // The wrapper is made only once and kept across later calls.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
