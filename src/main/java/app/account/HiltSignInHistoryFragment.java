/*
 * Hilt layer beneath the sign-in history screen. The first attach builds a component-aware context
 * wrapper and injects once. The FragmentComponentManager is created lazily under a lock, and the
 * default ViewModel factory goes through Hilt. The Activity overload of onAttach also rejects a
 * wrapper made for a different activity.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.SignInHistoryFragment;

public abstract class HiltSignInHistoryFragment<E extends AccountUiState, VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM>
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Made once by initContextWrapper, and returned by getContext instead of the base context.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * volatile, so a manager built under the lock in generatedComponent is seen whole by other
     * threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Holds the Hilt flag read when the wrapper was created. While it is false, getContext returns
     * null before attach.
     */
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so whichever runs first injects and the other skips it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper context = componentContext;
        // Throws when the stored wrapper was built for a different activity, so reattaching this
        // fragment to a new activity is rejected here.
        dagger.hilt.internal.Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Injection through the generated component happens only once.
            SignInHistoryFragmentInjector injector = (SignInHistoryFragmentInjector) generatedComponent();
            // This cast fails with ClassCastException unless this instance is a
            // SignInHistoryFragment.
            SignInHistoryFragment fragment = (SignInHistoryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SignInHistoryFragmentInjector injector = (SignInHistoryFragmentInjector) generatedComponent();
            SignInHistoryFragment fragment = (SignInHistoryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through a clone bound to the wrapper gives inflated views the component
        // context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation of the component manager.
        if (componentManager == null) {
            Object lock;
            lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built around the superclass default and returned instead of
        // it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // Only the first call builds the wrapper, so a later base context does not replace it.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // This returns null when not attached and the flag is false. Otherwise it ensures the
        // wrapper exists and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }
}
