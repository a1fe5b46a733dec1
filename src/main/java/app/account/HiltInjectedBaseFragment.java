package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.account.StepUpFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

/**
 * Injection happens once, on whichever attach callback runs first. Subclasses must be
 * StepUpFragment, or the casts below throw ClassCastException.
 */
public abstract class HiltInjectedBaseFragment<E extends AccountUiState, VB extends u3.a_2, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public ma.h_2 hiltContextWrapper;
    public volatile ma.f_2 componentManager;
    public boolean usesContextFallback = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked creation. The field is volatile so another thread never sees a partly built
     * manager.
     */
    @Override
    public final Object b() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ma.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final void E(Activity activity) {
        this.s0 = true;
        ma.h_2 componentContextWrapper = this.hiltContextWrapper;
        // Attaching again is allowed only with the activity the existing wrapper was built for.
        sc.d_2.h(componentContextWrapper == null || ma.f_2.c(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag stops a second injection when both attach callbacks run.
        if (!this.injected) {
            this.injected = true;
            StepUpInjector injector = (StepUpInjector) b();
            StepUpFragment fragment = (StepUpFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            StepUpInjector injector = (StepUpInjector) b();
            StepUpFragment fragment = (StepUpFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.L(bundle);
        // The inflater is cloned with the wrapper so views inflated here receive the wrapped
        // context.
        return onGetLayoutInflater.cloneInContext(new ma.h_2(onGetLayoutInflater, this));
    }

    @Override
    public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(this, super.e());
    }

    public final void ensureContextWrapper() {
        if (this.hiltContextWrapper == null) {
            Context context = super.p();
            this.hiltContextWrapper = new ma.h_2(context, this);
            this.usesContextFallback = d7.b_2.t(super.p());
        }
    }

    /**
     * This returns null only when there is no host context and the fallback flag is false.
     * Otherwise it returns the wrapper, building it on first use.
     */
    @Override
    public final Context p() {
        if (super.p() == null && !this.usesContextFallback) {
            return null;
        }
        ensureContextWrapper();
        return this.hiltContextWrapper;
    }
}
