/*
 * Base fragment that routes Hilt dependency lookup for the account access screen. Both onAttach
 * overloads lazily create a context wrapper bound to this fragment and then fetch the generated
 * component once. getContext and onGetLayoutInflater hand out that wrapper instead of the raw host
 * context. The view model factory is wrapped by Hilt's fragment factory.
 */
package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.peltato.console.presentation.workspace.AccountAccessFragment;

import app.device.DeviceUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableFragment2 extends WorkspaceBaseFragment2 implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean inheritedFlag = false;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentManager;
        // Re-attaching to a different activity than the one the existing wrapper points at fails
        // here, because the wrapper would otherwise keep referring to the old activity.
        DeviceUtils.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // The injected flag makes the component lookup run at most once per instance; the cast to
        // AccountAccessFragment throws unless the concrete subclass is that fragment.
        if (!this.injected) {
            this.injected = true;
            AccountAccessInjector injector = (AccountAccessInjector) generatedComponent();
            AccountAccessFragment fragment = (AccountAccessFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            AccountAccessInjector injector = (AccountAccessInjector) generatedComponent();
            AccountAccessFragment fragment = (AccountAccessFragment) this;
            injector.getClass();
        }
    }

    public final void initComponentManager() {
        // The wrapper is created only once; later calls keep the first wrapper and the flag that
        // was read alongside it.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.inheritedFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a Hilt wrapper lets views inflated by this fragment reach the
        // fragment's component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.lock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // After detach the host context is null; the wrapper is then returned only when the
        // getContext fix is disabled, and otherwise null is returned, as for a plain fragment.
        if (super.getContext() == null && !this.inheritedFlag) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }
}
