package app.inbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import com.peltato.console.presentation.inbox.NewChatFragment;

/**
 * Injection base for NewChatFragment. The component manager is created on first use, and the
 * injected flag makes injection run at most once.
 */
public abstract class NewChatHiltFragment<E extends AccountUiState, VB extends u3.a_2, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public ma.h_2 componentManager;
    public volatile ma.f_2 componentManagerCache;
    public boolean hasFallbackContext;
    public final Object componentLock;
    public boolean injected;

    public NewChatHiltFragment() {
        this.hasFallbackContext = false;
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void E(Activity activity) {
        this.s0 = true;
        ma.h_2 braceContext = this.componentManager;
        // A second attach to a different activity fails here, because the component context stays
        // tied to the first activity.
        sc.d_2.h(braceContext == null || ma.f_2.c(braceContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        // Both attach callbacks can run, and the flag keeps the second one from injecting again.
        if (!this.injected) {
            this.injected = true;
            NewChatFragmentInjector injector = (NewChatFragmentInjector) b();
            NewChatFragment fragment = (NewChatFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureInjected();
        if (!this.injected) {
            this.injected = true;
            NewChatFragmentInjector injector = (NewChatFragmentInjector) b();
            NewChatFragment fragment = (NewChatFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.L(savedInstanceState);
        // Inflated views get the component context through the cloned inflater.
        return baseLayoutInflater.cloneInContext(new ma.h_2(baseLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking; the volatile field makes the cached manager visible to threads
        // that skip the lock.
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
        // Before attach this returns null unless ensureInjected recorded a fallback context.
        if (super.p() == null && !this.hasFallbackContext) {
            return null;
        }
        ensureInjected();
        return this.componentManager;
    }
}
