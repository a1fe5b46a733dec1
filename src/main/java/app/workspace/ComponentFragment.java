package app.workspace;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.workspace.MuteEditFragment;

/**
 * Fields are public and mutated by the lifecycle callbacks below. Subclasses must be
 * MuteEditFragment, because the injection branches cast this to it.
 */
public abstract class ComponentFragment extends WorkspaceDetailFragment implements oa.b_2 {
    /**
     * volatile is required for the double-checked locking in b(): without it another thread could
     * see a partly built holder.
     */
    public volatile ma.f_2 componentHolder;
    public final Object holderLock = new Object();
    public boolean hasContext;
    public boolean injected;
    public ma.h_2 componentManager;

    public ComponentFragment() {
        super();
        this.hasContext = false;
        this.injected = false;
    }

    @Override
    public final void E(Activity activity) {
        // The flag is set before the context check and initialisation, so they run with it already
        // true.
        this.s0 = true;
        ma.h_2 contextWrapper = this.componentManager;
        // A fragment reattached to a different Activity fails here. A first attach with no wrapper
        // yet always passes.
        sc.d_2.h(contextWrapper == null || ma.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // injected is shared with F, so whichever callback runs first does the entry-point lookup,
        // and it happens once.
        if (!injected) {
            injected = true;
            ((MuteEditEntryPoint) b()).getClass();
            MuteEditFragment fragment = (MuteEditFragment) this;
        }
    }

    /**
     * Builds the wrapper once. hasContext is recorded at that moment and never recomputed, even if
     * super.p() changes later.
     */
    public final void initComponentContext() {
        if (componentManager == null) {
            Context context = super.p();
            componentManager = new ma.h_2(context, this);
            hasContext = d7.b_2.t(super.p());
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            ((MuteEditEntryPoint) b()).getClass();
            MuteEditFragment fragment = (MuteEditFragment) this;
        }
    }

    @Override
    public final LayoutInflater L(Bundle bundle) {
        // The clone carries an ma.h_2 wrapper, so views inflated through it see it as their
        // context.
        LayoutInflater inflater = super.L(bundle);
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
        // Returns null only when there is no base context and none was seen at initialisation.
        // Otherwise the wrapper is returned, created on demand.
        if (super.p() == null && !hasContext) {
            return null;
        }
        initComponentContext();
        return componentManager;
    }
}
