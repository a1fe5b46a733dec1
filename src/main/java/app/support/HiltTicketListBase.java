package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.avatar.SendViewModel;
import app.chats.KitFragment;

/** Hilt base class of TicketListFragment. */
public abstract class HiltTicketListBase<VM extends SendViewModel>
        extends KitFragment<VM>
        implements oa.b_2 {
    /**
     * Built lazily by ensureComponentContext and then kept.
     */
    public ma.h_2 componentContext;

    public volatile ma.f_2 componentManager;

    public boolean disableGetContextFix = false;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final androidx.lifecycle.f1_2 e() {
        return e0.e_2.q(
                this, super.e());
    }

    @Override
    public final void E(Activity activity) {
        s0 = true;
        // Fails when the stored componentContext belongs to another activity, which would happen
        // if this fragment were reattached elsewhere.
        sc.d_2.h(
                componentContext == null || ma.f_2
                        .c(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentContext();
        // injected makes the component lookup run once across both attach paths.
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            DismissDialogEvent_GeneratedInjector injector = (DismissDialogEvent_GeneratedInjector) b();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // Nothing is injected; the cast only checks the component's type.
            DismissDialogEvent_GeneratedInjector injector = (DismissDialogEvent_GeneratedInjector) b();
        }
    }

    @Override
    public final Context p() {
        // Returns null while super.p() is null unless disableGetContextFix is set, in which case
        // the cached context is used.
        if (super.p() == null && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final LayoutInflater L(Bundle savedInstanceState) {
        LayoutInflater inflater = super.L(savedInstanceState);
        // A fresh clone wraps this fragment each time; super.L's inflater stays as it was.
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    public final void ensureComponentContext() {
        // Created once; disableGetContextFix is taken from the same super.p() at that moment.
        if (componentContext == null) {
            componentContext = new ma.h_2(super.p(), this);
            disableGetContextFix = d7.b_2.t(super.p());
        }
    }

    @Override
    public final Object b() {
        // componentManager is volatile and checked twice, so only one is created and a non-null
        // read sees it fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ma.f_2(this);
                }
            }
        }
        return componentManager.b();
    }
}
