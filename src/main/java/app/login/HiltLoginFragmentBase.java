package app.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.presentation.login.LoginFragment;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

/**
 * Base for LoginFragment. It supplies a wrapped context and a lazily built component, and
 * injection goes through inject() and b().
 */
public abstract class HiltLoginFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel>
        extends BaseFragment<E, VB, VM> implements oa.b_2 {

    public ma.h_2 componentManager;
    public volatile ma.f_2 generatedComponentManager;
    public boolean disableGetContextFix = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ma.h_2 contextWrapper = componentManager;
        // The check passes on the first attach, with no wrapper yet. Afterwards, c of the wrapper
        // must be the same activity.
        sc.d_2.h(
                contextWrapper == null || ma.f_2.c(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        inject();
        // The Context overload's super call reaches the Activity overload, so both can run in one
        // attach. The flag limits the lookup to once.
        if (!injected) {
            injected = true;
            LoginFragmentComponent component = (LoginFragmentComponent) b();
            LoginFragment fragment = (LoginFragment) this;
            // only a null check of the component is left here
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            LoginFragmentComponent component = (LoginFragmentComponent) b();
            LoginFragment fragment = (LoginFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        LayoutInflater wrapped = inflater.cloneInContext(new ma.h_2(inflater, this));
        return wrapped;
    }

    @Override
    public final Object b() {
        // Double-checked locking: volatile publishes the manager, and the lock keeps creation to a
        // single instance.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ma.f_2(this);
                }
            }
        }
        return generatedComponentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e0.e_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // The wrapper and disableGetContextFix are set once from the same parent context.
        if (componentManager == null) {
            Context parentContext = super.getContext();
            componentManager = new ma.h_2(parentContext, this);
            disableGetContextFix = d7.b_2.t(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null only when the base context is null and the flag is false. Otherwise the wrapper is
        // returned, created on demand.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        inject();
        return componentManager;
    }
}
