/*
 * Wires a fragment into Hilt by wrapping its host context in a component-manager ContextWrapper,
 * lazily creating the fragment component, and routing view-model creation and layout inflation
 * through Hilt. getContext and both onAttach overloads build the wrapper once through
 * initComponentManager from the base context. The component manager is created under a lock, so
 * concurrent callers share one instance.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.AuthenticatorFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import app.device.DeviceUtils;
import androidx.viewbinding.ViewBinding;

public abstract class HiltBaseFragment<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM> implements GeneratedComponentManager {
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper even after
     * the base context is gone.
     */
    public boolean contextChecked = false;
    /**
     * Built on first use and kept; onAttach rejects a later attach to a different activity.
     */
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Paired with componentManagerLock for double-checked creation in generatedComponent; volatile
     * makes the published instance visible to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Guards the one-time injection step shared by the two onAttach overloads.
     */
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Once contextChecked is true the wrapper already exists, so it is returned even when the
        // base context is null; otherwise a missing base context yields null.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so that injected view models can be created for
        // this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentManager;
        // A wrapper kept from an earlier attach must belong to the same activity; attaching to a
        // different one fails this check with the given message.
        DeviceUtils.checkStateFormatted(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            PairTarget component = (PairTarget) generatedComponent();
            AuthenticatorFragment authenticatorFragment = (AuthenticatorFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            PairTarget component = (PairTarget) generatedComponent();
            AuthenticatorFragment authenticatorFragment = (AuthenticatorFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned over a Hilt context wrapper so that views it inflates see the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /** The screen's effect handler: shows the view model's messages and closes the screen when an action is done. */
    public final Object observeEffects(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return collectEffects(continuation);
    }
}
