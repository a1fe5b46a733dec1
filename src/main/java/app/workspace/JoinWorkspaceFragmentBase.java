/*
 * Gives the join page a Hilt component and a context wrapped for that component, and exposes the
 * page's code input as its single field. On attach, ensureContextWrapper builds the wrapper once
 * and the generated component is fetched once. After that, getContext, onGetLayoutInflater and the
 * view model factory hand out Hilt-aware versions. The component manager is created lazily and
 * shared behind componentLock. Subclasses supply the title and fill fieldBinding before adoptField
 * passes it to setField.
 */
package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.peltato.console.presentation.workspace.JoinWorkspaceFragment;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class JoinWorkspaceFragmentBase extends WorkspaceFieldFragment implements GeneratedComponentManager {

    /**
     * Built once by ensureContextWrapper and then reused; onAttach(Activity) compares its activity
     * with the new one.
     */
    public ContextWrapper contextWrapper;

    /**
     * When true, getContext returns the wrapper even while the fragment has no base context.
     */
    public boolean disableGetContext;

    public final Object componentLock;

    public boolean injected;

    public JoinWorkspaceFragmentBase() {
        disableGetContext = false;
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = contextWrapper;
        // The first attach passes because the wrapper is still null; a later attach to a different
        // activity fails here, since the wrapper stays tied to its first activity.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The flag makes the component lookup run once, even if both onAttach overloads run or the
        // fragment attaches again.
        if (!injected) {
            injected = true;
            // getClass below throws if the component is null, so a missing component shows up at
            // attach time.
            CrmSectionAdapter componentManager_FragmentContextWrapperEntryPoint = (CrmSectionAdapter) generatedComponent();
            JoinWorkspaceFragment joinWorkspaceFragment = (JoinWorkspaceFragment) this;
            componentManager_FragmentContextWrapperEntryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            CrmSectionAdapter componentManager_FragmentContextWrapperEntryPoint = (CrmSectionAdapter) generatedComponent();
            JoinWorkspaceFragment joinWorkspaceFragment = (JoinWorkspaceFragment) this;
            componentManager_FragmentContextWrapperEntryPoint.getClass();
        }
    }

    // Creates the component context wrapper on first use.
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Read right after the wrapper is built, so the null check in getContext uses the flag
            // that fits this attach.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater parentLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the parent inflater's settings but swaps in a wrapped context, so views
        // inflated by this page see the fragment's component.
        return parentLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentLayoutInflater, this));
    }
    
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the volatile read skips the lock once the manager is set, and the second
        // check under componentLock stops two threads from each creating one.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory passed in here, so view models with
        // injected constructors can be built.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null and null is returned, unless the get-context fix
        // is turned off, in which case the wrapper is still handed out.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    /** The code input the join page builds in setupInputListeners; handed over as the page's field. */
    public app.ui.binding.FieldRowBinding fieldBinding;

    /** The join page's title, under the name the page overrides. */
    public abstract int getScreenTitleRes();

    @Override
    public int getTitleRes() {
        return getScreenTitleRes();
    }

    @Override
    public void adoptField() {
        // fieldBinding must be assigned before this runs, or setField receives null.
        setField(fieldBinding);
    }

    /** The code input's binding (the page's single field). */
    public final app.ui.binding.FieldRowBinding getBinding() {
        return fieldBinding;
    }
}
