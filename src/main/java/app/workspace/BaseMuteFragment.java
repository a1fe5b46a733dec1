package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.workspace.MuteSettingsFragment;

/**
 * Same lifecycle wiring as ComponentFragment, but subclasses must be MuteSettingsFragment for the
 * casts in the injection branches.
 */
public abstract class BaseMuteFragment extends WorkspaceBaseFragment2 implements oa.b_2 {
    /**
     * volatile backs the double-checked locking in b(). Without it a half-built holder could be
     * published.
     */
    public volatile ma.f_2 componentHolder;
    public final Object holderLock = new Object();
    public boolean hasContext;
    public boolean injected;
    public ma.h_2 componentManager;

    public BaseMuteFragment() {
        super();
        hasContext = false;
        injected = false;
    }

    @Override
    public final void E(Activity activity) {
        this.s0 = true;
        ma.h_2 contextWrapper = this.componentManager;
        // Fails when a wrapper already exists for a different Activity. A first attach, with a
        // null wrapper, always passes.
        sc.d_2.h(contextWrapper == null || ma.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Shared with F, so the entry-point lookup happens on whichever attach callback comes
        // first, and never twice.
        if (!injected) {
            injected = true;
            ((MuteSettingsEntryPoint) b()).getClass();
            MuteSettingsFragment fragment = (MuteSettingsFragment) this;
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((MuteSettingsEntryPoint) b()).getClass();
            MuteSettingsFragment fragment = (MuteSettingsFragment) this;
        }
    }

    /**
     * Lazy, and runs only once. hasContext keeps the result of d7.b_2.t from that first call.
     */
    public final void initComponentContext() {
        if (componentManager == null) {
            Context context = super.p();
            componentManager = new ma.h_2(context, this);
            hasContext = d7.b_2.t(super.p());
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        LayoutInflater inflater = super.L(bundle);
        // Inflated views get the ma.h_2 wrapper as their context.
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    // Creates the component holder once, with double-checked locking.
    @Override
    public final Object b() {
        if (componentHolder == null) {
            synchronized (holderLock) {
                if (componentHolder == null) {
                    componentHolder = new ma.f_2(this);
                }
            }
        }
        return componentHolder.b();
    }

    @Override
    public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(this, super.e());
    }

    @Override
    public final Context p() {
        // Null only when there is no base context and none was recorded. Otherwise the wrapper is
        // always returned.
        if (super.p() == null && !hasContext) {
            return null;
        }
        initComponentContext();
        return componentManager;
    }
}
