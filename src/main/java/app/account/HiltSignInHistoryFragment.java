package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.SignInHistoryFragment;

/**
 * Base for SignInHistoryFragment that sets up the component manager and the wrapping context
 * before the fragment uses its context.
 */
public abstract class HiltSignInHistoryFragment<E extends AccountUiState, VB extends u3.a_2, VM extends BaseViewModel> extends BaseFragment<E, VB, VM>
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
        // Passes on the first attach, when no wrapper exists yet; after that, as the message says,
        // reattaching with another Context is rejected.
        sc.d_2.h(context == null || ma.f_2.c(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // E and F both check this flag, so injection happens on whichever attach path runs first
        // and never twice.
        if (!injected) {
            injected = true;
            // Injection through the generated component happens only once.
            SignInHistoryFragmentInjector injector = (SignInHistoryFragmentInjector) b();
            SignInHistoryFragment fragment = (SignInHistoryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            SignInHistoryFragmentInjector injector = (SignInHistoryFragmentInjector) b();
            SignInHistoryFragment fragment = (SignInHistoryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Views inflated here get the wrapping context in place of the plain host context.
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
                    // The volatile field plus a recheck under the lock mean concurrent callers all
                    // get the same manager.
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
        // Built on first use and kept; a later change of host context does not rebuild it.
        if (componentContext == null) {
            Context context = super.p();
            componentContext = new ma.h_2(context, this);
            // Set once, together with the wrapper, from the host context of that moment.
            contextInjected = d7.b_2.t(super.p());
        }
    }

    @Override
    public final Context p() {
        // With no host context and the flag unset, this returns null like the base and builds no
        // wrapper.
        if (super.p() == null && !contextInjected) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }
}
