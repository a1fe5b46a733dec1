/*
 * Hilt layer beneath the security screen. It wraps the fragment's context in a component-aware
 * wrapper, creates the FragmentComponentManager lazily, runs injection once on the first attach,
 * and passes the default ViewModel factory through Hilt. Both attach overloads share the injected
 * flag, and only the Activity overload checks that the wrapper belongs to the same activity. After
 * the base class finishes initialization, it also starts the screen's first load.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.SecurityFragment;

public abstract class HiltSecurityFragment<E extends AccountUiState, VB extends androidx.viewbinding.ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM>
        implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once by initContextWrapper and returned by getContext in place of the plain context.
     */
    public android.content.ContextWrapper componentContext;
    /**
     * volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Holds the Hilt flag read from the base context when the wrapper was made. getContext uses it
     * to decide whether to return null before attach.
     */
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    /**
     * Set by the first attach through either overload, so injection never repeats.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper context = componentContext;
        // Throws when an existing wrapper belongs to another activity, so a fragment reattached to
        // a new activity fails here instead of keeping the old context.
        dagger.hilt.internal.Preconditions.checkState(context == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Injection through the generated component happens only once.
            SecurityFragmentInjector injector = (SecurityFragmentInjector) generatedComponent();
            // This cast throws ClassCastException unless this instance is a SecurityFragment.
            SecurityFragment fragment = (SecurityFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SecurityFragmentInjector injector = (SecurityFragmentInjector) generatedComponent();
            SecurityFragment fragment = (SecurityFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater onto a wrapper makes views inflated by this fragment see the
        // component context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation of the component manager.
        if (componentManager == null) {
            Object lock;
            lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is handed to Hilt's fragment factory, which is returned
        // in its place.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        // The body runs once. Later calls keep the first wrapper even if the base context changes.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag false, this returns null. Otherwise it builds the wrapper
        // if needed and returns it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    // The screen's first-load step (a Google link or unlink that step-up handed back) runs once its first view is set up.
    @Override
    public void onInitialized() {
        // Base initialization runs before onFirstLoad.
        super.onInitialized();
        onFirstLoad();
    }
}
