/*
 * Gives AccountEditPageFragment a lazily built Hilt fragment component and a one-time inject step
 * run from either attach hook. The wrapper made at first attach is kept for the instance's life,
 * and a reattach to a different activity fails its state check. inject and observeEffects both
 * cast this to AuthenticatorOffFragment, so subclasses must be that type.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.avatar.SendViewModel;
import app.chats.EditPageFragmentBase;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.device.DeviceUtils;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.peltato.console.presentation.account.AuthenticatorOffFragment;

/**
 * Base for fragments built on FragmentComponentManager. The attach hooks, the layout inflater, getContext
 * and the view-model factory all go through the wrapped context.
 */
public abstract class HiltInjectedFragment<VM extends SendViewModel> extends AccountEditPageFragment<VM>
        implements GeneratedComponentManager {
    /**
     * Set on first attach only; later calls to initContextWrapper leave it unchanged.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Hilt's FragmentGetContextFix setting, taken from the host context when the wrapper is made.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    /**
     * Guards inject, which both attach overloads call.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = contextWrapper;
        // Fails when a wrapper already exists for a different activity than the one now attaching.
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
        // Returns a clone of the parent inflater whose context is the component manager's wrapper.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under componentLock so only one manager is created when threads race.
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
        // With no host context and the flag unset, callers get null instead of a wrapper.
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
            AuthRepository injector = (AuthRepository) generatedComponent();
            AuthenticatorOffFragment fragment = (AuthenticatorOffFragment) this;
        }
    }

    /**
     * The screen's effect handler (AuthenticatorOffFlowCollector): a refused code shows under the
     * boxes; once turned off, the page hands its result back and closes.
     */
    public final Object observeEffects(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Collects the view model's effect flow into a collector bound to this fragment, with 0
        // passed as it stands, and returns collect's result to the caller's continuation.
        return getViewModel().effectFlow.collect(new AuthenticatorOffFlowCollector((AuthenticatorOffFragment) this, 0), continuation);
    }
}
