/*
 * Hilt base for the command edit page. It wraps the fragment's context in a component context,
 * creates the component manager lazily, and marks the fragment injected on the first attach. Both
 * onAttach overloads call initComponentManager before generatedComponent. getContext returns the
 * wrapper instead of the plain context. The component is only fetched and checked for null here;
 * no members are set.
 */
package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.workspace.CommandEditFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Hilt base class for {@link CommandEditFragment}. */
public abstract class InjectableFragment3 extends WorkspaceDetailFragment implements GeneratedComponentManager {
    /**
     * Set from the Hilt flag when the wrapper is first made; getContext returns null when the
     * parent context is null and this is false.
     */
    public boolean contextInjectable = false;
    /**
     * Makes the injection step run once, whichever onAttach overload runs first and however often
     * the fragment attaches.
     */
    public boolean injected0 = false;
    public ContextWrapper componentManager;
    /**
     * Volatile so the double-checked lock in generatedComponent reads a fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    /**
     * This is the legacy Activity overload. If a wrapper already exists, it must wrap this same
     * Activity, or the check fails with the message below.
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
            CommandEditInjector injector = (CommandEditInjector) generatedComponent();
            CommandEditFragment fragment = (CommandEditFragment) this;
            // getClass serves only as a null check on the component.
            injector.getClass();
        }
    }

    public final void initComponentManager() {
        ContextWrapper manager = componentManager;
        // Only the first call wraps; later attaches keep the same wrapper, which is why the
        // Activity overload checks that it wraps the same Activity.
        if (manager == null) {
            Context superCtx = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(superCtx, this);
            this.contextInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected0) {
            this.injected0 = true;
            CommandEditInjector injector = (CommandEditInjector) generatedComponent();
            CommandEditFragment fragment = (CommandEditFragment) this;
            injector.getClass();
        }
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle args) {
        LayoutInflater target = super.onGetLayoutInflater(args);
        // Views inflated by this fragment get a context tied to its component.
        return target.cloneInContext(FragmentComponentManager.createContextWrapper(target, this));
    }

    @Override public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            Object lock = componentLock;
            synchronized (lock) {
                // The second null check, made under the lock, stops two threads from both creating
                // a manager.
                if (generatedComponentManager == null) generatedComponentManager = new FragmentComponentManager(this);
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models built for this fragment go through Hilt's
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public final Context getContext() {
        // Example: before attach the parent context is null, so with the flag false this returns
        // null instead of wrapping a null context.
        if (super.getContext() == null && !contextInjectable) return null;
        initComponentManager();
        return componentManager;
    }

    /** The edit page's card rows, under the name the command edit page calls. */
    public final app.avatar.CardRows cardRows() {
        return getKit();
    }
}
