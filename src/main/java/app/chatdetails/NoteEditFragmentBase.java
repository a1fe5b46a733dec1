package app.chatdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.chatinfo.NoteEditFragment;

public abstract class NoteEditFragmentBase extends ConversationBaseFragment implements oa.b_2 {
    public boolean contextAvailable;
    public ma.h_2 componentContext;
    public volatile ma.f_2 componentManager;
    public boolean injected;
    public final Object componentLock;

    public NoteEditFragmentBase() {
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
        // Both attach callbacks can run, and the injected flag keeps the injector lookup to one
        // per instance.
        if (!this.injected) {
            this.injected = true;
            GenericFailure injector = (GenericFailure) this.b();
            NoteEditFragment fragment = (NoteEditFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void F(Context context) {
        super.F(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            GenericFailure injector = (GenericFailure) this.b();
            NoteEditFragment fragment = (NoteEditFragment) this;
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
        // Double-checked creation: the volatile field lets callers skip the lock once set, and the
        // recheck under the lock keeps creation to one manager.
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
        // Null only while no host context exists and contextAvailable is false. Afterwards the
        // cached wrapper is returned even if super.p() is null.
        if (super.p() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Built on the first call only. contextAvailable reflects super.p() at that moment and
            // is never recomputed.
            this.componentContext = new ma.h_2(super.p(), this);
            this.contextAvailable = d7.b_2.t(super.p());
        }
    }
}
