/*
 * Wires Hilt's per-fragment component into AccountBaseFragment. Both attach hooks create the
 * wrapped context once and run inject. After that, getContext and the layout inflater hand out
 * that wrapper, the component is built lazily on first request, and the default view-model factory
 * goes through Hilt's fragment factory. inject casts this to ChangePasswordFragment, so instances
 * must be of that type.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.login.AccountUiState;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.device.DeviceUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;
import com.peltato.console.presentation.account.ChangePasswordFragment;

public abstract class HiltInjectedBaseFragment2<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM>
        implements GeneratedComponentManager {
    /**
     * Null until the first attach; once set it is never replaced.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager only after it is
     * fully built.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from Hilt's FragmentGetContextFix flag; when false, getContext returns null while the
     * fragment has no host context.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps the work to one run per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = contextWrapper;
        // Passes on a first attach or a reattach to the same activity; an existing wrapper from
        // another activity fails the check with this message.
        DeviceUtils.checkStateFormatted(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the returned inflater see a context wrapped by the fragment
        // component manager.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            // Second check under the lock, so two threads racing here build only one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the host context is null, and null is returned then unless
        // the flag was set, in which case the wrapper made at attach is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // nothing is injected; the casts only check the component and fragment types
            FragmentLaunchHelper injector = (FragmentLaunchHelper) generatedComponent();
            ChangePasswordFragment fragment = (ChangePasswordFragment) this;
        }
    }

    /** The screen's effect handler: shows the view model's messages and closes the screen when an action is done. */
    public final Object observeEffects(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return collectEffects(continuation);
    }
}
