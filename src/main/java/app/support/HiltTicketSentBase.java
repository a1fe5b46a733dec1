/*
 * Gives a view-binding fragment Hilt support by wrapping its context and layout inflater and
 * routing ViewModel creation through Hilt's fragment factory. Both attach callbacks build the
 * component context once and request the component on the first attach only. The Activity overload
 * also fails if a later attach names a different activity than the cached wrapper's. getContext
 * and ensureComponentContext share componentContext and disableGetContextFix, and
 * generatedComponent builds its manager lazily under componentLock.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

/** Hilt base class of TicketSentFragment. */
public abstract class HiltTicketSentBase<E extends AccountUiState, VB extends androidx.viewbinding.ViewBinding,
        VM extends BaseViewModel> extends BaseFragment<E, VB, VM>
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built on the first ensureComponentContext call and then reused; no code shown here sets it
     * back to null.
     */
    public android.content.ContextWrapper componentContext;

    /**
     * Volatile so a thread that skips the lock in generatedComponent never sees a half-built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Stays false until ensureComponentContext reads it from the host context alongside the
     * wrapper.
     */
    public boolean disableGetContextFix = false;

    /**
     * Private monitor for generatedComponent, so creating the component manager does not lock on
     * the fragment itself.
     */
    public final Object componentLock = new Object();

    /**
     * Guards the one-time component request shared by both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from super serves as the fallback that Hilt's fragment factory is built on.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes trivially because componentContext is still null; only a later
        // attach is compared against the cached activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager
                        .findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Placed after super.onAttach so the wrapper is created from a non-null host context.
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            TicketSentFragment_GeneratedInjector injector = (TicketSentFragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this path does not compare the new context with the cached
        // one.
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            TicketSentFragment_GeneratedInjector injector = (TicketSentFragment_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        // While super.getContext() is null this returns null, unless disableGetContextFix was set, which
        // returns the cached context instead.
        if (super.getContext() == null && !disableGetContextFix) {
            // If disableGetContextFix is false and the fragment is detached, callers get null
            // rather than the stale wrapper.
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater from super is wrapped, not replaced, so its own settings carry over into
        // the clone.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call clones a new inflater wrapping this fragment, leaving the one from super.onGetLayoutInflater
        // untouched.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        // Built once; the first super.getContext() wins, and disableGetContextFix is read from it at the
        // same time.
        if (componentContext == null) {
            // The wrapper takes both the host context and this fragment, tying the context to the
            // fragment's component.
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Fast path without locking once the manager has been published.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Only one thread gets past the inner check, so a single manager exists per
                    // fragment.
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
