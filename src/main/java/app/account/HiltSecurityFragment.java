package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.SecurityFragment;

/**
 * Base for SecurityFragment that sets up the component manager and the wrapping context before the
 * fragment uses its context.
 */
public abstract class HiltSecurityFragment<E extends AccountUiState, VB extends u3.a_2, VM extends BaseViewModel> extends BaseFragment<E, VB, VM>
        implements oa.b_2 {
    public ma.h_2 componentContext;
    public volatile ma.f_2 componentManager;
    public boolean contextInjected = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void E(Activity activity) {
        s0 = true;
        ma.h_2 context = componentContext;
        // No wrapper exists on the first attach, so the check passes; after that, per the message,
        // the fragment must not be attached again with another Context.
        sc.d_2.h(context == null || ma.f_2.c(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both attach paths guard on this flag, so whichever runs first injects and the other
        // skips it.
        if (!injected) {
            injected = true;
            // Injection through the generated component happens only once.
            SecurityFragmentInjector injector = (SecurityFragmentInjector) b();
            SecurityFragment fragment = (SecurityFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SecurityFragmentInjector injector = (SecurityFragmentInjector) b();
            SecurityFragment fragment = (SecurityFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Views inflated by this fragment get the wrapping context rather than the plain host
        // context.
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked creation of the component manager.
        if (componentManager == null) {
            Object lock;
            lock = componentLock;
            synchronized (lock) {
                if (componentManager == null) {
                    // The volatile field and the second null check under the lock mean concurrent
                    // callers share a single manager.
                    componentManager = new ma.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(this, super.e());
    }

    public final void initContextWrapper() {
        // The wrapper is built once; later calls reuse it even if the host context changes.
        if (componentContext == null) {
            Context context = super.p();
            componentContext = new ma.h_2(context, this);
            // Recorded when the wrapper is built and not updated after that.
            contextInjected = d7.b_2.t(super.p());
        }
    }

    @Override
    public final Context p() {
        // With no host context and the flag unset, this returns null just as the base would, and
        // no wrapper is created.
        if (super.p() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }
}
