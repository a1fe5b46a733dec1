/*
 * Gives a fragment Hilt support. It wraps the fragment's context in a component context, creates
 * the FragmentComponentManager lazily and once, and routes view model creation through Hilt's
 * default factory. onAttach, getContext and onGetLayoutInflater all rely on
 * ensureComponentContext, so the wrapper exists before any of them hands out a context. The
 * injected flag limits the component lookup to the first attach.
 */
package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.peltato.console.presentation.workspace.MembersFragment;

import app.device.DeviceUtils;
import dagger.hilt.internal.GeneratedComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends WorkspaceBaseFragment2 implements GeneratedComponentManager {

    /**
     * Created once by ensureComponentContext and then reused by getContext and by the activity
     * check in onAttach.
     */
    public ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix. When true, getContext keeps returning the wrapper even after
     * the fragment detaches.
     */
    public boolean needsLocaleContext = false;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        boolean sameActivity = false;
        // A second attach is allowed only if the wrapper's activity is the same one. Otherwise
        // checkStateFormatted fails with the message below.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        DeviceUtils.checkStateFormatted(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        // Both onAttach overloads share this flag, so the component is fetched on the first attach
        // only.
        if (!this.injected) {
            this.injected = true;
            // Resolve the component for MembersFragment injection.
            MainViewModel delegate = ((MainViewModel) generatedComponent());
            MembersFragment fragment = (MembersFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Resolve the component for MembersFragment injection.
            MainViewModel delegate = ((MainViewModel) generatedComponent());
            MembersFragment fragment = (MembersFragment) this;
        }
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            // Built from the base context at first need. Later calls return early because the
            // field is no longer null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.needsLocaleContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflates views with a context wrapped for this fragment, so views inflated for it see
        // the fragment's component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking on a volatile field: at most one FragmentComponentManager is created, and
     * reads after creation skip the lock.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt view models can be created for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment reports no context unless the flag asks for the wrapper to be
        // returned anyway.
        if (super.getContext() == null && !needsLocaleContext) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }
}
