package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.NotificationSoundFragment;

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
 * Base for NotificationSoundFragment. It creates the component lazily and wraps the fragment's
 * context once.
 */
public abstract class NotificationSoundHiltBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public h_2 contextWrapper;
    /**
     * It is volatile so the unlocked null check in b() always sees a fully built instance.
     */
    public volatile f_2 componentManager;
    public boolean needsRetainedContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The check fails when the fragment comes back attached to a different activity than the one
     * its wrapper was made from.
     */
    @Override
    public final void E(Activity activity) {
        this.s0 = true;
        h_2 componentContextWrapper = this.contextWrapper;
        d_2.h(componentContextWrapper == null || f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // Both attach callbacks may run, and the injected flag lets only the first one reach the
        // component.
        if (this.injected) {
            return;
        }
        this.injected = true;
        NotificationSoundFragmentInjector injector = (NotificationSoundFragmentInjector) b();
        NotificationSoundFragment notificationSoundFragment = (NotificationSoundFragment) this;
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
        NotificationSoundFragmentInjector injector = (NotificationSoundFragmentInjector) b();
        NotificationSoundFragment notificationSoundFragment = (NotificationSoundFragment) this;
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
        // Double-checked locking keeps a single component manager even with concurrent callers.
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
        // The wrapper and the retained flag are fixed by the first base context seen.
        if (this.contextWrapper == null) {
            this.contextWrapper = new h_2(super.p(), this);
            this.needsRetainedContext = b_2.t(super.p());
        }
    }

    @Override
    public final Context p() {
        // Returns null only with no base context and needsRetainedContext false. Otherwise it
        // returns the wrapper, built on demand.
        if (super.p() == null && !this.needsRetainedContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }
}
