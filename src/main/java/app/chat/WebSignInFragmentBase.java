/*
 * Attaches the web sign-in fragment to its Hilt component. Each attach overload builds the context
 * wrapper and marks injection as done once, and a FragmentComponentManager is created lazily on
 * the first generatedComponent call. getContext, the cloned layout inflater and the default
 * ViewModel factory all go through that component. Once the fragment is initialized, onFirstLoad
 * runs.
 */
package app.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.login.AccountUiState;
import app.device.DeviceUtils;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.presentation.scan.WebSignInFragment;

public abstract class WebSignInFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    /**
     * Created at most once under componentLock; the volatile read lets generatedComponent skip the
     * lock once the manager exists.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext still returns the wrapper after the host context becomes null.
     */
    public boolean hasComponentContext = false;
    public final Object componentLock = new Object();
    /**
     * Prevents the injection block from running twice, because the framework's onAttach(Context)
     * may call onAttach(Activity) when the host is an activity.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // Legacy attach path: super.onAttach(Activity) only marks mCalled, and this rejects
        // reattachment to a different activity than the one already wrapped.
        super.onAttach(activity);

        ContextWrapper componentContextWrapper = this.componentContext;
        // Passes when no wrapper exists yet, or when the existing wrapper's activity is the same
        // object as the one now attaching.
        DeviceUtils.checkStateFormatted(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        if (!this.injected) {
            this.injected = true;
            WebSignInFragmentInjector injector = (WebSignInFragmentInjector) generatedComponent();
            WebSignInFragment fragment = (WebSignInFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponent();
        if (!this.injected) {
            this.injected = true;
            WebSignInFragmentInjector injector = (WebSignInFragmentInjector) generatedComponent();
            WebSignInFragment fragment = (WebSignInFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapper tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureComponent() {
        if (this.componentContext == null) {
            // Calls super.getContext rather than getContext, which would loop back into this
            // method while componentContext is null.
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false; otherwise the
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        ensureComponent();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // The screen's first-load step (submitting a scanned code) runs once its first view is set up.
    @Override
    public void onInitialized() {
        super.onInitialized();
        // onFirstLoad runs after super.onInitialized, so the base class's initialization has
        // finished first.
        onFirstLoad();
    }
}
