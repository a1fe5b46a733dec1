package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.AboutFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import u3.ViewBinding;

/**
 * Fragment base that builds its component lazily and wraps the attach context. Injection runs only
 * once, whichever attach overload comes first.
 */
public abstract class HiltAboutFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public ma.h_2 contextWrapper;
    public volatile ma.f_2 componentManager;
    public boolean disableGetContext = false;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    // Attach with an Activity: checks the fragment is not re-attached to another context, then injects once.
    @Override
    public final void E(Activity activity) {
        this.s0 = true;
        ma.h_2 componentContextWrapper = this.contextWrapper;
        // A wrapper is only valid for the activity it was made with, so attaching again to a
        // different activity fails here at once.
        sc.d_2.h(componentContextWrapper == null || ma.f_2.c(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponent();
        // The flag stops a second attach call from injecting again.
        if (!this.injectionDone) {
            this.injectionDone = true;
            AboutFragmentInjector injector = (AboutFragmentInjector) b();
            AboutFragment fragment = (AboutFragment) this;
            injector.getClass();
        }
    }

    // Attach with a Context: injects once.
    @Override
    public final void F(Context context) {
        super.F(context);
        ensureComponent();
        if (!this.injectionDone) {
            this.injectionDone = true;
            AboutFragmentInjector injector = (AboutFragmentInjector) b();
            AboutFragment fragment = (AboutFragment) this;
            injector.getClass();
        }
    }

    // Layout inflater bound to the component context.
    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Inflated views get the wrapped context, so they resolve through the component.
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. The field is volatile, so other threads see a fully built
        // manager.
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
    public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(this, super.e());
    }

    public final void ensureComponent() {
        // The wrapper is built once on first attach; later calls reuse it.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ma.h_2(super.p(), this);
            this.disableGetContext = d7.b_2.t(super.p());
        }
    }

    // Context of the fragment, wrapped for the component.
    @Override
    public final Context p() {
        // Before attach there is no base context, so this returns null unless the flag computed at
        // first attach allows the wrapper.
        if (super.p() == null && !this.disableGetContext) {
            return null;
        }
        ensureComponent();
        return this.contextWrapper;
    }
}
