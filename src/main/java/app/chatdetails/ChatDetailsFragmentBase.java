/*
 * Gives the chat details fragment its Hilt wiring: a component manager built lazily under a lock,
 * a context wrapper built once and then cached, and Hilt's view model factory. Both onAttach
 * overloads call super first, so a host context exists before the wrapper is built. They then run
 * the injection step once, guarded by the injected flag. The attach paths cast this to
 * ChatDetailsFragment, so a subclass must be that class.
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

import com.peltato.console.presentation.chatinfo.ChatDetailsFragment;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.login.AccountUiState;

public abstract class ChatDetailsFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements GeneratedComponentManager {
    public boolean contextAvailable = false;
    public ContextWrapper componentContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set true before the component is fetched, so a later attach through either overload skips
     * the injection block.
     */
    public boolean injected = false;
    public final Object componentLock;

    public ChatDetailsFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity; on the first attach there is no wrapper yet, so the check passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ChatDetailsFragmentInjector injector = (ChatDetailsFragmentInjector) this.generatedComponent();
            ChatDetailsFragment fragment = (ChatDetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // With androidx, super.onAttach(Context) may itself call onAttach(Activity), which then
        // does the injection; the injected check here turns this second pass into a no-op.
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ChatDetailsFragmentInjector injector = (ChatDetailsFragmentInjector) this.generatedComponent();
            ChatDetailsFragment fragment = (ChatDetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a context wrapped around this fragment instead of
        // the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // The second null check inside the lock means a thread that waited on the lock
                // finds the manager already made and does not build another.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so injected view models resolve through this
        // fragment and other models fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper, and it records contextAvailable from super.getContext()
        // at that moment, never again.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only while no host context exists and contextAvailable is false. After a true
        // record, the cached wrapper outlives a null super.getContext().
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }
}
