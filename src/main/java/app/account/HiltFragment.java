/*
 * Base fragment that wires a fragment into Hilt's generated components. The first attach or
 * context access creates a context wrapper that ties the fragment to its component. The layout
 * inflater and getContext both hand out that wrapper, and the view model factory is wrapped by
 * Hilt's default fragment factory. The component manager is created lazily under a lock, and the
 * injected flag limits component resolution to a single attach.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.device.DeviceUtils;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.DeviceDetailFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class HiltFragment<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM> implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean disableGetContextFix = false;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // A retained fragment reattached to a different activity would keep the old activity's
        // wrapper, so the check fails with the given message when the wrapped activity differs.
        DeviceUtils.checkStateFormatted(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Both onAttach overloads can run for one attach, so the flag makes the component lookup
        // happen only once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Only resolves the component; no members are injected here.
        RoomAccess roomAccess = (RoomAccess) generatedComponent();
        DeviceDetailFragment deviceDetailFragment = (DeviceDetailFragment) this;
        roomAccess.getClass();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (this.injected) {
            return;
        }
        this.injected = true;
        RoomAccess roomAccess = (RoomAccess) generatedComponent();
        DeviceDetailFragment deviceDetailFragment = (DeviceDetailFragment) this;
        roomAccess.getClass();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the fragment's wrapper context, so they can
        // reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation. The volatile field publishes the manager, and the lock ensures
        // only one FragmentComponentManager is ever built.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                try {
                    if (this.generatedComponentManager == null) {
                        this.generatedComponentManager = new FragmentComponentManager(this);
                    }
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built around the default factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (this.componentManager == null) {
            // Created only once; both the wrapper and the fix flag are taken from the host context
            // current at that moment.
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix enabled, null is returned as a plain Fragment would
        // return it; otherwise the wrapper is returned, created on first use.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        inject();
        return this.componentManager;
    }

    /** The screen's effect handler: shows the view model's messages and closes the screen when an action is done. */
    public final Object observeEffects(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return collectEffects(continuation);
    }
}
