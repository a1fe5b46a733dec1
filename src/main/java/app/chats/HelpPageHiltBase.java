package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.HelpPageFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import u3.ViewBinding;
import ma.f_2;
import ma.h_2;
import app.device.d_2;
import d7.b_2;
import e0.e_2;

/**
 * Base for HelpPageFragment. It creates the component lazily and wraps the fragment's context
 * once.
 */
public abstract class HelpPageHiltBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public h_2 contextWrapper;
    /**
     * It is volatile so the unlocked null check in b() sees a fully built instance.
     */
    public volatile f_2 componentManager;
    public boolean needsRetainedContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The check fails if the fragment is reattached to a different activity than the one its
     * wrapper was built from.
     */
    @Override
    public final void E(Activity activity) {
        this.s0 = true;
        h_2 componentContextWrapper = this.contextWrapper;
        d_2.h(componentContextWrapper == null || f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // Both attach callbacks can run. The injected flag lets only the first reach the
        // component.
        if (this.injected) {
            return;
        }
        this.injected = true;
        HelpPageFragmentInjector injector = (HelpPageFragmentInjector) b();
        HelpPageFragment helpPageFragment = (HelpPageFragment) this;
        // only checks that the component is present; nothing is injected
        injector.getClass();
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        HelpPageFragmentInjector injector = (HelpPageFragmentInjector) b();
        HelpPageFragment helpPageFragment = (HelpPageFragment) this;
        // only checks that the component is present; nothing is injected
        injector.getClass();
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking creates at most one component manager, even under concurrent
        // calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.b();
    }

    @Override
    public final androidx.lifecycle.f1_2 e() {
        return e_2.q(this, super.e());
    }

    public final void injectIfNeeded() {
        // The wrapper and the retained flag are set only once, from the first base context seen.
        if (this.contextWrapper == null) {
            this.contextWrapper = new h_2(super.p(), this);
            this.needsRetainedContext = b_2.t(super.p());
        }
    }

    @Override
    public final Context p() {
        // Returns null only when there is no base context and needsRetainedContext is false.
        // Otherwise it returns the wrapper, building it if needed.
        if (super.p() == null && !this.needsRetainedContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }
}
