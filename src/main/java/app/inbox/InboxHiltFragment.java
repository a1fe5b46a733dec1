package app.inbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import com.peltato.console.presentation.inbox.InboxFragment;

/**
 * Injection base for InboxFragment. The component is built lazily, and injection runs once per
 * instance, from whichever attach callback comes first.
 */
public abstract class InboxHiltFragment<E extends AccountUiState, VB extends u3.a_2, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public ma.h_2 componentManager;
    public volatile ma.f_2 componentManagerCache;
    public boolean hasFallbackContext;
    public final Object componentLock;
    public boolean injected;

    public InboxHiltFragment() {
        this.hasFallbackContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void E(Activity activity) {
        this.s0 = true;
        ma.h_2 braceContext = this.componentManager;
        // Attaching again to a different activity fails this check, because the wrapped context is
        // tied to the first one.
        sc.d_2.h(braceContext == null || ma.f_2.c(braceContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // The injected flag stops injection from running twice when both attach callbacks fire.
        if (!this.injected) {
            this.injected = true;
            InboxFragmentInjector injector = (InboxFragmentInjector) b();
            InboxFragment fragment = (InboxFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            InboxFragmentInjector injector = (InboxFragmentInjector) b();
            InboxFragment fragment = (InboxFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.L(savedInstanceState);
        // The inflater is wrapped in the component context, so views inflated for this fragment
        // use it.
        return baseLayoutInflater.cloneInContext(new ma.h_2(baseLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. The cache is volatile, so a thread that skips the lock still
        // sees a fully built instance.
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new ma.f_2(this);
                }
            }
        }
        return this.componentManagerCache.b();
    }

    @Override
    public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(this, super.e());
    }

    public final void ensureInjected() {
        if (this.componentManager == null) {
            Context baseContext = super.p();
            this.componentManager = new ma.h_2(baseContext, this);
            this.hasFallbackContext = d7.b_2.t(super.p());
        }
    }

    @Override
    public final Context p() {
        // Returns null before attach unless a fallback context was recorded in ensureInjected.
        if (super.p() == null && !this.hasFallbackContext) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
