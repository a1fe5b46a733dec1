package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.device.DeviceUtils;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.account.AntiPhishingFragment;

public abstract class HiltAntiPhishingFragmentBase<E extends AccountUiState, VB extends u3.a_2, VM extends BaseViewModel> extends BaseFragment<E, VB, VM>
        implements oa.b_2 {
    public ma.h_2 componentManager;
    public volatile ma.f_2 componentManagerCache;
    public boolean contextInjected = false;
    public final Object lock = new Object();
    public boolean injectedOnce = false;

    @Override public final void E(Activity activity) {
        s0 = true;
        ma.h_2 componentContextWrapper = this.componentManager;
        // Attaching again to a different activity while the first wrapped context is still held
        // fails here; attaching to the same activity passes.
        DeviceUtils.checkState(componentContextWrapper == null || ma.f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        // E and F can both run, and injectedOnce makes only the first of them inject.
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            AntiPhishingFragmentInjector injector = (AntiPhishingFragmentInjector) b();
            AntiPhishingFragment fragment = (AntiPhishingFragment) this;
            injector.getClass();
        }
    }

    @Override public final void F(Context context) {
        super.F(context);
        ensureComponentManager();
        if (!this.injectedOnce) {
            this.injectedOnce = true;
            AntiPhishingFragmentInjector injector = (AntiPhishingFragmentInjector) b();
            AntiPhishingFragment fragment = (AntiPhishingFragment) this;
            injector.getClass();
        }
    }

    @Override public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // Views inflated through this inflater see the wrapped context rather than the plain one.
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    @Override public final Object b() {
        // Double-checked creation under lock makes only one instance; the field is volatile so a
        // thread skipping the lock sees it fully built.
        if (this.componentManagerCache == null) {
            synchronized (this.lock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new ma.f_2(this);
                }
            }
        }
        return this.componentManagerCache.b();
    }

    @Override public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(this, super.e());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // Reads super.p(), not p(): p() calls this method while componentManager is null, so
            // calling p() here would recurse.
            Context base = super.p();
            this.componentManager = new ma.h_2(base, this);
            this.contextInjected = d7.b_2.t(super.p());
        }
    }

    @Override public final Context p() {
        // Returns null only while no base context exists and none was flagged; otherwise the
        // wrapper is built on demand and returned.
        if (super.p() == null && !this.contextInjected) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
