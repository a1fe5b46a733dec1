/*
 * Hilt base for NotificationsFragment: it wraps the fragment's context and layout inflater in
 * Hilt's component context, builds the fragment component lazily, and sends default ViewModel
 * creation through Hilt's factory. Both onAttach overloads first create the wrapped context
 * through injectOnce, then run the injection step behind injectedFlag, so that step happens once
 * even if both overloads are called. getContext hands out the wrapper, so code in the fragment
 * sees Hilt's context rather than the raw host context.
 */
package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;
import com.peltato.console.presentation.more.NotificationsFragment;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.login.AccountUiState;

public abstract class NotificationsHiltBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentContext;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        // super.onAttach(Activity) sets mCalled, because the
        // Fragment framework checks this flag after onAttach.
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.componentContext;
        // A fragment attached again to a different activity would keep a wrapper built for the old
        // one, so the check fails fast when the stored wrapper's activity differs from the new
        // one.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
        // injectedFlag is set before the component is fetched, so if generatedComponent throws, a
        // later attach will not try again.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            NotificationsFragmentInjector injector = (NotificationsFragmentInjector) generatedComponent();
            NotificationsFragment fragment = (NotificationsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            NotificationsFragmentInjector injector = (NotificationsFragmentInjector) generatedComponent();
            NotificationsFragment fragment = (NotificationsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside componentLock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void injectOnce() {
        if (this.componentContext == null) {
            this.componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // injected records Hilt's getContext-fix flag for the host context; getContext reads
            // it to decide what to return once the host context is gone.
            this.injected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // injected can only be true after injectOnce has run, so when it is set the wrapper from
        // the first attach is returned even though the host context is now null.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        injectOnce();
        return this.componentContext;
    }
}
