package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.AccountActivityFragment;

public abstract class HiltBaseFragment extends FragmentLaunchHelper implements oa.b_2 {
    public ma.h_2 componentManager;
    public volatile ma.f_2 component;
    public boolean disableGetContext = false;

    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Attach path taking an Activity. A second attach is checked against the context of the
     * existing manager. Injection runs once, whichever attach path comes first.
     */
    @Override
    public final void E(Activity activity) {
        s0 = true;
        ma.h_2 contextWrapper = this.componentManager;
        sc.d_2.h(
                contextWrapper == null || ma.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            AccountActivityFragmentInjector injector = (AccountActivityFragmentInjector) b();
            AccountActivityFragment fragment = (AccountActivityFragment) this;
            injector.getClass();
        }
    }

    /**
     * Created once. Later calls keep the first manager and its disableGetContext value.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.p();
            this.componentManager = new ma.h_2(context, this);
            this.disableGetContext = d7.b_2.t(super.p());
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            AccountActivityFragmentInjector injector = (AccountActivityFragmentInjector) b();
            AccountActivityFragment fragment = (AccountActivityFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.L(savedInstanceState);
        return onGetLayoutInflater.cloneInContext(new ma.h_2(onGetLayoutInflater, this));
    }

    // Lazily creates the component holder under a lock
    @Override
    public final Object b() {
        // component is volatile, so the unlocked check sees a fully built instance. The lock is
        // taken only while it is still null.
        if (this.component == null) {
            Object generatedComponentManagerLock = this.componentLock;
            synchronized (generatedComponentManagerLock) {
                if (this.component == null) {
                    this.component = new ma.f_2(this);
                }
            }
        }
        return this.component.b();
    }

    @Override
    public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(this, super.e());
    }

    @Override
    public final Context p() {
        // Before attach the base context is null, and null is returned unless disableGetContext is
        // set. Otherwise the wrapper is returned instead of the base context.
        if (super.p() == null && !this.disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
