package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.workspace.MuteSettingsFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Same lifecycle wiring as ComponentFragment, but subclasses must be MuteSettingsFragment for the
 * casts in the injection branches.
 */
public abstract class BaseMuteFragment extends WorkspaceBaseFragment2 implements GeneratedComponentManager {
    /**
     * volatile backs the double-checked locking in generatedComponent(). Without it a half-built holder could be
     * published.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object holderLock = new Object();
    public boolean hasContext;
    public boolean injected;
    public ContextWrapper componentManager;

    public BaseMuteFragment() {
        super();
        hasContext = false;
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Fails when a wrapper already exists for a different Activity. A first attach, with a
        // null wrapper, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Shared with F, so the entry-point lookup happens on whichever attach callback comes
        // first, and never twice.
        if (!injected) {
            injected = true;
            ((MuteSettingsEntryPoint) b()).getClass();
            MuteSettingsFragment fragment = (MuteSettingsFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((MuteSettingsEntryPoint) b()).getClass();
            MuteSettingsFragment fragment = (MuteSettingsFragment) this;
        }
    }

    /**
     * Lazy, and runs only once. hasContext keeps the result of isFragmentGetContextFixDisabled from that first call.
     */
    public final void initComponentContext() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the ContextWrapper wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Creates the component holder once, with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (holderLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    /** The fragment component under the obfuscated name the attach callbacks call (Hilt's generatedComponent). */
    public final Object b() {
        return generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null only when there is no base context and none was recorded. Otherwise the wrapper is
        // always returned.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initComponentContext();
        return componentManager;
    }

    /**
     * The page's card rows, under the name the screen calls: same as {@link #requireKit()}, so it throws until
     * the views are set up.
     */
    public app.avatar.CardRows cardRows() {
        return requireKit();
    }
}
