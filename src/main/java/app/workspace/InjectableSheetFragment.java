/*
 * Hilt base for the command settings page. It gives the fragment a wrapped component context and a
 * lazily built component manager, and it marks injection done on the first attach.
 * initComponentManager must run before the wrapper is read, so both attach paths and getContext
 * call it first. Inflaters are cloned onto the same kind of wrapper. The component is fetched and
 * null-checked only; nothing is assigned from it here.
 */
package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.workspace.CommandSettingsFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Hilt base class for {@link CommandSettingsFragment}. */
public abstract class InjectableSheetFragment extends WorkspaceBaseFragment2 implements GeneratedComponentManager {
    /**
     * Copied from the Hilt flag at first wrap; it decides whether getContext may return the
     * wrapper while the parent context is null.
     */
    public boolean contextInjectable = false;
    /**
     * Guards the one-time injection step shared by both onAttach overloads.
     */
    public boolean injected0 = false;
    public ContextWrapper componentManager;
    /**
     * Volatile to support the double-checked locking in generatedComponent.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    /**
     * Legacy Activity overload. An existing wrapper must wrap this same Activity, otherwise the
     * check fails with the message below.
     */
    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = componentManager;
        String layout;
        layout = "onAttach called multiple times with different Context! Hilt Fragments should not be retained.";
        Activity actual = activity;
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == actual, layout);
        initComponentManager();
        if (!injected0) {
            this.injected0 = true;
            CommandSettingsInjector injector = (CommandSettingsInjector) generatedComponent();
            CommandSettingsFragment fragment = (CommandSettingsFragment) this;
            // Calling getClass throws if the component is null; its result is unused.
            injector.getClass();
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected0) {
            this.injected0 = true;
            CommandSettingsInjector injector = (CommandSettingsInjector) generatedComponent();
            CommandSettingsFragment fragment = (CommandSettingsFragment) this;
            injector.getClass();
        }
    }

    public final void initComponentManager() {
        ContextWrapper manager = componentManager;
        // Wrapping happens only once; the Activity overload relies on this when it compares the
        // stored wrapper's Activity.
        if (manager == null) {
            Context superCtx = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(superCtx, this);
            this.contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle args) {
        LayoutInflater target = super.onGetLayoutInflater(args);
        // The cloned inflater gives inflated views this fragment's component context.
        return target.cloneInContext(FragmentComponentManager.createContextWrapper(target, this));
    }

    @Override public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                // Rechecked under componentLock so concurrent callers end up with a single
                // manager.
                if (generatedComponentManager == null) generatedComponentManager = new FragmentComponentManager(this);
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes default view model creation through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public final Context getContext() {
        // Returns null only when the parent context is null and the flag is false; otherwise it
        // makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !contextInjectable) return null;
        initComponentManager();
        return componentManager;
    }

    /**
     * The page's card rows, under the name the screen calls: same as {@link #requireKit()}, so it throws until
     * the views are set up.
     */
    public app.avatar.CardRows cardRows() {
        // Not final, unlike the other members here, so a subclass may override it.
        return requireKit();
    }
}
