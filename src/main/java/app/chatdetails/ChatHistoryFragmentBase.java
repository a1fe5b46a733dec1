/*
 * Supplies Hilt wiring for the chat history fragment: a lazily built component manager, a context
 * wrapper cached after first use, and Hilt's view model factory. onAttach calls super before
 * building the wrapper, so a host context is present. The injected flag limits the injection step
 * to the first attach. The attach paths cast this to ChatHistoryFragment, so a subclass must be
 * that class.
 */
package app.chatdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.peltato.console.presentation.chatinfo.ChatHistoryFragment;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.login.AccountUiState;

public abstract class ChatHistoryFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements GeneratedComponentManager {
    public boolean contextAvailable;
    public ContextWrapper componentContext;
    /**
     * Read outside the lock; being volatile makes the manager created inside the synchronized
     * block visible to every reading thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Flipped before the component lookup, so re-entry from the other onAttach overload skips
     * injection.
     */
    public boolean injected;
    public final Object componentLock;

    public ChatHistoryFragmentBase() {
        contextAvailable = false;
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Rejects a reattach to a different activity: an existing wrapper must resolve to the
        // activity now passed in.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentLaunchHelper injector = (FragmentLaunchHelper) this.generatedComponent();
            ChatHistoryFragment fragment = (ChatHistoryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // androidx's onAttach(Context) can call onAttach(Activity) before returning, so this body
        // may find injection already done.
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentLaunchHelper injector = (FragmentLaunchHelper) this.generatedComponent();
            ChatHistoryFragment fragment = (ChatHistoryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // cloneInContext keeps the inflater's setup but swaps in a wrapper bound to this fragment
        // for the views it inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            // componentLock belongs to each instance, so creation is serialized per fragment and
            // not across fragments.
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory rather than replacing it, handing it to Hilt as the
        // fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper. contextAvailable comes from super.getContext() at that
        // moment and is not updated afterwards.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only while no host context exists and contextAvailable is false. Once recorded
        // true, the cached wrapper is returned even if super.getContext() is null.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }
}
