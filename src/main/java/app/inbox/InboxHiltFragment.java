/*
 * Hilt base class from which InboxFragment is cast: it gives the fragment a context wrapped by
 * FragmentComponentManager, builds the Hilt component lazily, runs a one-time injection step on
 * attach and replaces the default view-model factory with Hilt's. Both onAttach overloads call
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

import com.peltato.console.presentation.inbox.InboxFragment;

public abstract class InboxHiltFragment<E extends AccountUiState, VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Wrapper around the host context, created once by ensureInjected and returned by getContext.
     */
    public android.content.ContextWrapper componentManager;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;
    /**
     * When true, getContext keeps returning the wrapper after the fragment's own context is gone.
     */
    public boolean hasFallbackContext;
    public final Object componentLock;
    /**
     * Makes the injection block run once, even though both onAttach overloads can be called.
     */
    public boolean injected;

    public InboxHiltFragment() {
        this.hasFallbackContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper braceContext = this.componentManager;
        // A fragment reattached to a different activity fails here with IllegalStateException; a
        // first attach passes because no wrapper exists yet.
        dagger.hilt.internal.Preconditions.checkState(braceContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(braceContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            // The casts throw ClassCastException if the component or this fragment is not of the
            // expected type.
            InboxFragmentInjector injector = (InboxFragmentInjector) generatedComponent();
            InboxFragment fragment = (InboxFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            InboxFragmentInjector injector = (InboxFragmentInjector) generatedComponent();
            InboxFragment fragment = (InboxFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapped by the component manager.
        return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManagerCache == null) {
            // Double-checked locking: the second check under the lock keeps two threads from each
            // creating a manager.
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
        // The default factory from super is passed to Hilt's fragment factory, which wraps it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureInjected() {
        if (this.componentManager == null) {
            Context baseContext = super.getContext();
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseContext, this);
            // The fallback flag comes from Hilt's FragmentGetContextFix setting for the base
            // context.
            this.hasFallbackContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach or after detach the result is null, unless the fallback flag was set.
        if (super.getContext() == null && !this.hasFallbackContext) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
