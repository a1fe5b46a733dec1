package app.chatdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.chatinfo.ChatHistoryFragment;

import base.BaseFragment;
import app.ui.base.BaseViewModel;
import app.login.AccountUiState;

public abstract class ChatHistoryFragmentBase<E extends AccountUiState, VB extends u3.a_2, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public boolean contextAvailable;
    public ma.h_2 componentContext;
    public volatile ma.f_2 componentManager;
    public boolean injected;
    public final Object componentLock;

    public ChatHistoryFragmentBase() {
        contextAvailable = false;
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void E(Activity activity) {
        this.s0 = true;
        ma.h_2 wrapper = this.componentContext;
        // The condition holds only when no wrapper exists yet or the existing wrapper was built
        // for this same activity.
        sc.d_2.h(wrapper == null || ma.f_2.c(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // The injected flag makes the injector lookup run once per instance, whichever of the two
        // attach callbacks comes first.
        if (!this.injected) {
            this.injected = true;
            FragmentLaunchHelper injector = (FragmentLaunchHelper) this.b();
            ChatHistoryFragment fragment = (ChatHistoryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            FragmentLaunchHelper injector = (FragmentLaunchHelper) this.b();
            ChatHistoryFragment fragment = (ChatHistoryFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked creation on the volatile field: the outer test avoids locking once set,
        // and the inner test stops two threads from each building a manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ma.f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(this, super.e());
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper. contextAvailable comes from super.p() at that
        // moment and is not updated afterwards.
        if (this.componentContext == null) {
            this.componentContext = new ma.h_2(super.p(), this);
            this.contextAvailable = d7.b_2.t(super.p());
        }
    }

    @Override
    public final Context p() {
        // Null only while no host context exists and contextAvailable is false. Once recorded
        // true, the cached wrapper is returned even if super.p() is null.
        if (super.p() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }
}
