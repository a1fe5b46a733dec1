/*
 * Hilt base of the workspace fragment. On attach it builds a context wrapper tied to this fragment
 * and resolves the generated component once per instance. The component manager behind it is
 * created lazily and only once. getContext and the layout inflater hand out the wrapped context,
 * and view models come from Hilt's fragment factory layered over the base factory. initInjection
 * has to run before componentContext is read; both onAttach overloads and getContext call it
 * first.
 */
package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.presentation.workspace.WorkspaceFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the workspace fragment: owns the fragment component and its wrapped context.
 */
public abstract class InjectableFragment<VB extends ViewBinding> extends WorkspaceBaseFragment<VB> implements GeneratedComponentManager {

    // Context wrapper bound to this fragment's component.
    public ViewComponentManager.FragmentContextWrapper componentContext;
    // True when the Hilt getContext() fix is disabled, so getContext() keeps returning the wrapper.
    public boolean injectionReady = false;
    /**
     * Guards the first creation of componentManager in generatedComponent.
     */
    public final Object lock = new Object();
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Makes the component lookup happen at most once, even when both onAttach overloads run for
     * one attach.
     */
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to the same activity; otherwise
        // checkState throws IllegalStateException.
        if (componentContext != null) {
            Preconditions.checkState(
                    FragmentComponentManager.findActivity(componentContext) == activity,
                    "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        }

        // The wrapper must exist before the component is resolved, because the component manager
        // works from this fragment's attached context.
        initInjection();
        if (!injectionDone) {
            injectionDone = true;
            // The component is only resolved; the fragment has no members to inject.
            WorkspaceFragmentInjector injector = (WorkspaceFragmentInjector) generatedComponent();
            // The cast throws ClassCastException unless this base is a WorkspaceFragment, and the
            // getClass call fails on a null injector.
            WorkspaceFragment fragment = (WorkspaceFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initInjection();
        if (!injectionDone) {
            injectionDone = true;
            // The component is only resolved; the fragment has no members to inject.
            WorkspaceFragmentInjector injector = (WorkspaceFragmentInjector) generatedComponent();
            WorkspaceFragment fragment = (WorkspaceFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating with the cloned inflater gives every view the wrapped context, which carries
        // the fragment component.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the outer test skips the lock once a manager exists, and the
        // inner test stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (lock) {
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

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null and null is returned, unless the flag read in
        // initInjection is set, in which case the wrapper is returned.
        if (super.getContext() == null && !injectionReady) {
            return null;
        }
        initInjection();
        return componentContext;
    }

    public final void initInjection() {
        if (componentContext == null) {
            Context parentContext = super.getContext();
            // The wrapper is built once, from the context the fragment is attached to, and is kept
            // for later calls.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(parentContext, this);
            // The flag is read from the same attached context as the wrapper.
            injectionReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /** The activity's shared view model (the session's workspaces), under the workspace tab's name. */
    public final app.base.LoginViewModel getSharedViewModel() {
        // Forwards to getLoginViewModel.
        return getLoginViewModel();
    }

    /** The session's current workspace (null before one is chosen). */
    public final com.peltato.console.model.response.WorkspaceSummary currentSummary() {
        // Forwards to currentWorkspace, so it is null whenever that is.
        return currentWorkspace();
    }
}
