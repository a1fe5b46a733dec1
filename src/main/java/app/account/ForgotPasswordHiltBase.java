/*
 * Connects ForgotPasswordFragment to Hilt on top of AccountBaseFragment, giving it a
 * component-backed context, a lazily built component and a Hilt view model factory. On attach,
 * inject creates the context wrapper once, and checkState rejects re-attaching to a different
 * activity. The first attach marks the fragment injected and casts its component to Marker.
 * getContext and onGetLayoutInflater both hand out the wrapper, so views and callers see Hilt's
 * context, and onInitialized adds a first-load step after the base setup.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.presentation.account.ForgotPasswordFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

public abstract class ForgotPasswordHiltBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper componentManager;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentHolder;
    /**
     * Copied from Hilt's flag in inject; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    public boolean componentContextSet = false;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time injection work so a second attach skips it.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.componentManager;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity than this one.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The cast throws ClassCastException if the component does not implement Marker.
        Marker marker = (Marker) generatedComponent();
        ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this;
        marker.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (this.injected) {
            return;
        }
        this.injected = true;
        Marker marker = (Marker) generatedComponent();
        ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this;
        marker.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get the ContextWrapper as their context instead of the plain one.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Created lazily; the second check runs under the lock
        if (this.componentHolder == null) {
            synchronized (this.componentLock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        // All callers share the one manager stored in the volatile field.
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory, passed as delegate, so view models are built through Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        // Runs only until the wrapper exists; later calls from attach or getContext do nothing.
        if (this.componentManager == null) {
            this.componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextSet = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment has no base context and the flag is false; otherwise
        // the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.componentContextSet) {
            return null;
        }
        inject();
        return this.componentManager;
    }

    // The screen's first-load step (the email the sign-in screen hands over) runs once its first view is set up.
    @Override
    public void onInitialized() {
        super.onInitialized();
        // onFirstLoad runs after the base class finishes its own initialisation.
        onFirstLoad();
    }
}
