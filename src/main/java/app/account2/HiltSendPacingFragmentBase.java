package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.SendPacingFragment;

/**
 * Same lazy component and context wrapping as HiltInjectableFragment. Subclasses must be
 * SendPacingFragment, or the first attach throws ClassCastException.
 */
public abstract class HiltSendPacingFragmentBase extends BaseActionFragment implements oa.b_2 {
    public ma.h_2 componentContext;
    public volatile ma.f_2 componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final void E(Activity activity) {
        s0 = true;
        ma.h_2 context = this.componentContext;
        // A second attach must bring the same activity, or this check fails with the message
        // given.
        sc.d_2.h(context == null || ma.f_2.c(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Guarded by injectedFlag, so only the first of the two attach callbacks runs this block.
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            SendPacingFragmentComponent component = (SendPacingFragmentComponent) b();
            SendPacingFragment fragment = (SendPacingFragment) this;
        }
    }

    public final void initContextWrapper() {
        // The wrapper and injected are fixed on first use and never rebuilt.
        if (this.componentContext == null) {
            Context context = super.p();
            this.componentContext = new ma.h_2(context, this);
            this.injected = d7.b_2.t(super.p());
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initContextWrapper();
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            SendPacingFragmentComponent component = (SendPacingFragmentComponent) b();
            SendPacingFragment fragment = (SendPacingFragment) this;
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.L(bundle);
        return localLayoutInflater.cloneInContext(new ma.h_2(localLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked locking on the volatile field, so at most one component manager is
        // created.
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
        // Before attach, null is returned rather than wrapping a missing context.
        if (super.p() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
