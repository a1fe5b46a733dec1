package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.DevicesFragment;
import u3.ViewBinding;

/**
 * This base only works for DevicesFragment. The casts in onAttach throw ClassCastException for any
 * other subclass.
 */
public abstract class HiltInjectedFragment2<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public ma.h_2 componentContext;
    public volatile ma.f_2 componentManager;
    public boolean hasLegacyContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object b() {
        // The volatile field plus a second null check inside the lock ensure that concurrent calls
        // to b() create only one componentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ma.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e0.e_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get an ma.h_2 built from the inflater and this
        // fragment as their context.
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        // Setting mCalled stands in for calling super, so Fragment's check that super.onAttach ran
        // still passes.
        this.mCalled = true;
        ma.h_2 context = this.componentContext;
        sc.d_2.h(context == null || ma.f_2.c(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // super.onAttach(Context) calls back into onAttach(Activity) when an activity is present.
        // The flag keeps the type checks to one run per instance.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // Nothing is injected here; only the component and fragment types are checked.
        DevicesFragmentInjector injector = (DevicesFragmentInjector) b();
        DevicesFragment fragment = (DevicesFragment) this;
        injector.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (this.injected) {
            return;
        }
        this.injected = true;
        DevicesFragmentInjector injector = (DevicesFragmentInjector) b();
        DevicesFragment fragment = (DevicesFragment) this;
        injector.getClass();
    }

    public final void initializeComponentContext() {
        // componentContext is created only once, and hasLegacyContext is computed at the same
        // moment from the same host context.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ma.h_2(context, this);
            this.hasLegacyContext = d7.b_2.t(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attach unless hasLegacyContext is set. Otherwise it always returns
        // the wrapped componentContext, never the raw host context.
        if (super.getContext() == null && !this.hasLegacyContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
