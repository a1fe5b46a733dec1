/*
 * Wires a fragment into Hilt's fragment component, giving it a wrapped context, a wrapped layout
 * inflater and Hilt's ViewModel factory. On attach it builds the component context once, checks
 * that a repeat attach comes from the same activity, and requests the component a single time.
 * getContext and ensureComponentContext share componentContext and disableGetContextFix, which are
 * fixed by whichever call first finds componentContext null. generatedComponent creates the
 * component manager lazily under componentLock, so every caller gets the same manager.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.avatar.SendViewModel;
import app.chats.KitFragment;

/** Hilt base class of TicketListFragment. */
public abstract class HiltTicketListBase<VM extends SendViewModel>
        extends KitFragment<VM>
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Wrapper around the host context, tied to this fragment; created by ensureComponentContext
     * and handed out by getContext.
     */
    public android.content.ContextWrapper componentContext;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    /**
     * Read once from the host context; while true, getContext keeps returning the cached wrapper
     * after super.getContext() becomes null.
     */
    public boolean disableGetContextFix = false;

    public final Object componentLock = new Object();

    /**
     * Set on the first attach so the component is requested once per instance, even when both
     * onAttach overloads run.
     */
    public boolean injected = false;

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is layered on top of the default factory from super, and that
        // default is passed in as the fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment re-attached to a new activity fails this check, because the cached
        // wrapper still points at the old activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager
                        .findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        // Runs after super.onAttach, so super.getContext() is already set when the wrapper is
        // built.
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            DismissDialogEvent_GeneratedInjector injector = (DismissDialogEvent_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            DismissDialogEvent_GeneratedInjector injector = (DismissDialogEvent_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while super.getContext() is null unless disableGetContextFix is set, in which case
        // the cached context is used.
        if (super.getContext() == null && !disableGetContextFix) {
            // The wrapper is never created here while the host context is missing, except when
            // disableGetContextFix was already set.
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh clone wraps this fragment each time; super.onGetLayoutInflater's inflater stays as it was.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Idempotent: the first call with componentContext null builds the wrapper and reads the flag,
     * and later calls do nothing.
     */
    public final void ensureComponentContext() {
        // Created once; disableGetContextFix is taken from the same super.getContext() at that moment.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the fast path skips the lock once a manager exists, and the
        // second check inside stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // The component itself is obtained through the manager on every call.
        return componentManager.generatedComponent();
    }
}
