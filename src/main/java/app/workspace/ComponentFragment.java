/*
 * Connects a fragment to Hilt. Each attach callback wraps the host context, then on the first
 * attach fetches the fragment component once through b() and casts it to MuteEditEntryPoint.
 * generatedComponent() builds the component holder lazily. getContext() and onGetLayoutInflater()
 * hand out the component-aware wrapper, and ViewModel creation goes through Hilt's fragment
 * factory. initComponentContext() must run before getContext() can return the wrapper, which is
 * why both onAttach overloads call it first.
 */
package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.workspace.MuteEditFragment;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ComponentFragment extends WorkspaceDetailFragment implements GeneratedComponentManager {
    /**
     * volatile is required for the double-checked locking in generatedComponent(): without it another thread could
     * see a partly built holder.
     */
    public volatile FragmentComponentManager componentHolder;
    /**
     * Lock that guards the single creation of componentHolder in generatedComponent().
     */
    public final Object holderLock = new Object();
    /**
     * Keeps the fragment get-context fix flag read on the first wrap. getContext() uses it to
     * decide whether to return null once super.getContext() is null.
     */
    public boolean hasContext;
    /**
     * Set on the first attach so the component lookup runs at most once, even when both onAttach
     * overloads fire for the same attach.
     */
    public boolean injected;
    /**
     * Wrapper around the base context. It stays null until initComponentContext() first runs and
     * is reused after that.
     */
    public ContextWrapper componentManager;

    public ComponentFragment() {
        super();
        this.hasContext = false;
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Lets a first attach through (wrapper still null) and a re-attach to the same activity.
        // It throws when the existing wrapper belongs to a different activity, as it would for a
        // retained fragment moved to a new host.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            ((MuteEditEntryPoint) b()).getClass();
            MuteEditFragment fragment = (MuteEditFragment) this;
        }
    }

    /**
     * Builds the wrapper once. hasContext is recorded at that moment and never recomputed, even if
     * super.getContext() changes later.
     */
    public final void initComponentContext() {
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((MuteEditEntryPoint) b()).getClass();
            MuteEditFragment fragment = (MuteEditFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The clone carries a ContextWrapper, so views inflated through it see it as their
        // context.
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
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
        // Wraps the inherited default factory, so ViewModels requested without an explicit factory
        // are created through Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // When detached, returns null unless hasContext was true at the first wrap. In that case
        // the existing wrapper is still returned.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        initComponentContext();
        return componentManager;
    }
}
