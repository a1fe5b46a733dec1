/*
 * Hilt base class from which NewChatFragment is cast: it wraps the fragment's context with
 * FragmentComponentManager, creates the Hilt component on first use, performs a one-time injection
 * step on attach and supplies Hilt's view-model factory. Each onAttach overload calls
 * ensureInjected before generatedComponent.
 */
package app.inbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import com.peltato.console.presentation.inbox.NewChatFragment;

public abstract class NewChatHiltFragment<E extends AccountUiState, VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * The wrapped host context, built once in ensureInjected and handed out by getContext.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Volatile so a thread skipping the lock in generatedComponent sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
    /**
     * If set, getContext still returns the wrapper once the fragment's own context is null.
     */
    public boolean hasFallbackContext;
    public final Object componentLock;
    /**
     * Keeps the injection block to a single run across both onAttach overloads.
     */
    public boolean injected;

    public NewChatHiltFragment() {
        this.hasFallbackContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper braceContext = this.componentManager;
        // Reattaching to a different activity throws IllegalStateException; the first attach
        // passes because no wrapper exists yet.
        dagger.hilt.internal.Preconditions.checkState(braceContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(braceContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            // The casts throw ClassCastException if the component or this fragment has another
            // type.
            NewChatFragmentInjector injector = (NewChatFragmentInjector) generatedComponent();
            NewChatFragment fragment = (NewChatFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            NewChatFragmentInjector injector = (NewChatFragmentInjector) generatedComponent();
            NewChatFragment fragment = (NewChatFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component-wrapped context into every view it inflates.
        return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManagerCache == null) {
            // Double-checked locking: re-checking under the lock ensures only one manager is
            // created.
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerCache.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory returned by super.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        if (this.componentManager == null) {
            Context baseContext = super.getContext();
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
            // The fallback flag is read from Hilt's FragmentGetContextFix setting for the base
            // context.
            this.hasFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a host context the result is null, unless the fallback flag was set.
        if (super.getContext() == null && !this.hasFallbackContext) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
