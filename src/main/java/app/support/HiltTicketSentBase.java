package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

/** Hilt base class of TicketSentFragment. */
public abstract class HiltTicketSentBase<E extends AccountUiState, VB extends u3.a_2,
        VM extends BaseViewModel> extends BaseFragment<E, VB, VM>
        implements oa.b_2 {
    /**
     * Built lazily by ensureComponentContext and kept for this fragment's lifetime.
     */
    public ma.h_2 componentContext;

    public volatile ma.f_2 componentManager;

    public boolean disableGetContextFix = false;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(
                this, super.e());
    }

    @Override
    public final void E(Activity activity) {
        s0 = true;
        // Fails when the cached componentContext was built for a different activity, since a
        // re-attached fragment would otherwise keep the old one.
        sc.d_2.h(
                componentContext == null || ma.f_2
                        .c(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // injected ensures the component lookup runs once even if both E and F are called.
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            TicketSentFragment_GeneratedInjector injector = (TicketSentFragment_GeneratedInjector) b();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            TicketSentFragment_GeneratedInjector injector = (TicketSentFragment_GeneratedInjector) b();
        }
    }

    @Override
    public final Context p() {
        // While super.p() is null this returns null, unless disableGetContextFix was set, which
        // returns the cached context instead.
        if (super.p() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Every call clones a new inflater wrapping this fragment, leaving the one from super.L
        // untouched.
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    public final void ensureComponentContext() {
        // Built once; the first super.p() wins, and disableGetContextFix is read from it at the
        // same time.
        if (componentContext == null) {
            componentContext = new ma.h_2(super.p(), this);
            disableGetContextFix = d7.b_2.t(super.p());
        }
    }

    @Override
    public final Object b() {
        // Double-checked locking on a volatile field: one componentManager is ever created, and a
        // non-null read sees it complete.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ma.f_2(this);
                }
            }
        }
        return componentManager.b();
    }
}
