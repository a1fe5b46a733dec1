/*
 * Gives the login code screen a context wrapper, a lazily built component and a view model factory
 * from the Hilt library, and adds a first-load hook. inject() makes the wrapper once, and
 * getContext returns that wrapper. Both onAttach overloads call inject() and then fetch the
 * component once. generatedComponent builds its manager at most once under componentLock and asks
 * it for the component on every call. onInitialized runs the base setup before onFirstLoad, so
 * subclasses see an initialized screen.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.presentation.login.LoginCodeFragment;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for LoginCodeFragment. It supplies a wrapped context and a lazily built component, and all
 * injection goes through inject() and generatedComponent().
 */
public abstract class HiltLoginCodeFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel>
        extends BaseFragment<E, VB, VM> implements GeneratedComponentManager {

    /**
     * Wrapper around the parent context; it is null until the first inject() and is not reassigned
     * by this class after that.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Read once in inject(); while true, getContext returns the wrapper even when the base context
     * is null.
     */
    public boolean disableGetContextFix = false;
    public final Object componentLock = new Object();
    /**
     * Set by whichever onAttach runs first, so the component lookup happens once per instance even
     * though both overloads contain it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        // The check passes on the first attach, when no wrapper exists yet. After that, findActivity of the
        // wrapper must still be this same activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        inject();
        if (!injected) {
            injected = true;
            LoginCodeFragment_GeneratedInjector injector = (LoginCodeFragment_GeneratedInjector) generatedComponent();
            LoginCodeFragment fragment = (LoginCodeFragment) this;
            // only a null check of the component is left here
            injector.getClass();
        }
    }

    /**
     * Same steps as the Activity overload, but without the check that the host activity is
     * unchanged.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            LoginCodeFragment_GeneratedInjector injector = (LoginCodeFragment_GeneratedInjector) generatedComponent();
            LoginCodeFragment fragment = (LoginCodeFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned clone get a context wrapped around this inflater's
        // context and this fragment.
        LayoutInflater wrapped = inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
        return wrapped;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both saw null from each building a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Runs only on the first call, and the wrapper is built around super.getContext(), so it
        // needs the host context already set, as it is after super.onAttach.
        if (componentManager == null) {
            Context parentContext = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(parentContext, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: with a null base context and the flag false, the result is null; with the flag
        // true, inject() has already run and the stored wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentManager;
    }

    /** Runs once, after the screen's first view is set up; LoginCodeFragment prefills the email here. */
    public void onFirstLoad() {
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        onFirstLoad();
    }
}
