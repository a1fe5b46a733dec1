package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.connections.RegionFragment;

/**
 * Same lazy component and context wrapping as HiltInjectableFragment. Subclasses must be
 * RegionFragment, or the first attach throws ClassCastException.
 */
public abstract class HiltRegionFragmentBase extends BaseActionFragment implements oa.b_2 {
    public ma.h_2 componentContext;
    public volatile ma.f_2 componentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    public boolean injectedFlag = false;

    @Override
    public final void E(Activity activity) {
        s0 = true;
        ma.h_2 context = this.componentContext;
        // Re-attaching with a different activity fails this check, so an instance must not be kept
        // across activities.
        sc.d_2.h(context == null || ma.f_2.c(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Runs once per instance across onAttach(Activity) and onAttach(Context).
        if (!this.injectedFlag) {
            this.injectedFlag = true;
            FragmentComponentEntryPoint component = (FragmentComponentEntryPoint) b();
            RegionFragment fragment = (RegionFragment) this;
        }
    }

    public final void initContextWrapper() {
        // Built once. injected is fixed by the base context seen on that first call.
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
            FragmentComponentEntryPoint component = (FragmentComponentEntryPoint) b();
            RegionFragment fragment = (RegionFragment) this;
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater localLayoutInflater = super.L(bundle);
        return localLayoutInflater.cloneInContext(new ma.h_2(localLayoutInflater, this));
    }

    @Override
    public final Object b() {
        // componentManager is volatile and checked again under the lock, so only one instance is
        // ever created.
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
        // Returns null, not a wrapper, when there is no base context yet.
        if (super.p() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.componentContext;
    }
}
