package app.chatdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.chatinfo.AddCustomerFragment;

/**
 * Only componentManager is volatile, so the locked lazy creation in b() is seen by other threads.
 * The other fields are plain.
 */
public abstract class InjectableFragmentBase extends ConversationBaseFragment implements oa.b_2 {
    public boolean contextAvailable;
    public ma.h_2 componentContext;
    public volatile ma.f_2 componentManager;
    public boolean injected;
    public final Object componentLock;

    public InjectableFragmentBase() {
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
        // Both attach callbacks may run. The injected flag makes the injector lookup happen once
        // per instance, whichever callback comes first.
        if (!this.injected) {
            this.injected = true;
            AddCustomerFragmentInjector injector = (AddCustomerFragmentInjector) this.b();
            AddCustomerFragment fragment = (AddCustomerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            AddCustomerFragmentInjector injector = (AddCustomerFragmentInjector) this.b();
            AddCustomerFragment fragment = (AddCustomerFragment) this;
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
        // Double-checked creation: the unlocked test skips the lock once the manager is set, and
        // the second test under the lock stops two threads from each creating one.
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

    @Override
    public final Context p() {
        // Returns null only while there is no host context and contextAvailable was never recorded
        // true. After that, the cached wrapper is returned even if super.p() is null.
        if (super.p() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Built only once. contextAvailable reflects super.p() at this first call and is never
            // recomputed.
            this.componentContext = new ma.h_2(super.p(), this);
            this.contextAvailable = d7.b_2.t(super.p());
        }
    }
}
