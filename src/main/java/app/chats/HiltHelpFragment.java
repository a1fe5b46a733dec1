/*
 * Wires Hilt dependency injection into the help fragment. Its first attach obtains the fragment
 * component from a manager created lazily under a lock, then sets a flag so the step is skipped
 * afterwards. A single Hilt context wrapper, built from the host context, backs getContext and the
 * cloned layout inflater, and view model creation goes through Hilt's default factories. After
 * detach getContext gives null unless Hilt's getContext fix is disabled.
 */
package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.HelpFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;

public abstract class HiltHelpFragment<E, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * volatile, so the unlocked first read in generatedComponent never sees a partly built
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * True when the getContext fix is disabled, letting getContext return the wrapper even without
     * a host context.
     */
    public boolean contextFallback = false;
    /**
     * Created once by ensureContextWrapper and returned by getContext.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * Stops injection from running more than once across the two onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Rejects a second attach to a different activity than the one the wrapper was made from.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            HelpFragmentInjector component = (HelpFragmentInjector) generatedComponent();
            HelpFragment fragment = (HelpFragment) this;
            // The casts check that component and fragment have the expected types.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(context) can call onAttach(Activity), so injection may already be done by
        // the time this check runs.
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            HelpFragmentInjector component = (HelpFragmentInjector) generatedComponent();
            HelpFragment fragment = (HelpFragment) this;
            // The casts check that component and fragment have the expected types.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the returned clone use the Hilt wrapper as their context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock keeps concurrent first callers from building two
                // managers.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so this fragment's view models are built by Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            // Only the first call builds the wrapper; the fallback flag is fixed at the same time.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null, so this returns null when
        // contextFallback is false and the retained wrapper when it is true.
        if (super.getContext() == null && !contextFallback) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
