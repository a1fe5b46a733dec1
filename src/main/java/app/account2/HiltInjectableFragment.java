package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.PairFragment;

/**
 * Creates its component lazily and wraps its context for injection. Subclasses must be
 * PairFragment, or the cast on first attach throws ClassCastException.
 */
public abstract class HiltInjectableFragment<VB extends u3.a_2> extends BaseConnectionFragment<VB> implements oa.b_2 {
    public ma.h_2 componentContext;
    public volatile ma.f_2 componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final void E(Activity activity) {
        s0 = true;
        ma.h_2 context = this.componentContext;
        // Attaching again with a different activity fails this check. A fragment that outlives its
        // activity cannot be re-attached to a new one.
        sc.d_2.h(context == null || ma.f_2.c(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // injectedFlag is shared by both attach callbacks, so this block runs once per instance,
        // whichever callback comes first.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            PairFragmentComponent component = (PairFragmentComponent) b();
            PairFragment fragment = (PairFragment) this;
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initContextWrapper();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            PairFragmentComponent component = (PairFragmentComponent) b();
            PairFragment fragment = (PairFragment) this;
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.L(bundle);
        return localLayoutInflater.cloneInContext(new ma.h_2(localLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking. componentManager is volatile, so at most one is created and
        // other threads see it fully built.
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

    @Override
    public final Context p() {
        // Before attach there is no base context. Null is returned here rather than a wrapper
        // around null.
        if (super.p() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }

    public final void initContextWrapper() {
        // The wrapper is built once. injected records the result at that moment and is not updated
        // later.
        if (this.componentContext == null) {
            Context context = super.p();
            this.componentContext = new ma.h_2(context, this);
            this.injected = d7.b_2.t(super.p());
        }
    }
}
