package app.chatdetails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.chatinfo.TagsEditFragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that creates its context wrapper and component lazily and runs the injection step
 * once, whichever onAttach overload fires first.
 */
public abstract class HiltFragmentBase extends ConversationBaseFragment implements oa.b_2 {
    public ma.h_2 componentManager;
    public volatile ma.f_2 generatedComponentManager;
    public boolean hasBaseContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // sameActivity is false only when a wrapper already exists and ma.f_2.c gives back
        // something other than this activity.
        boolean sameActivity = true;
        // mCalled is the flag the Fragment framework checks to confirm the super method ran; it is
        // set here without calling super.
        this.mCalled = true;
        ma.h_2 contextWrapper = this.componentManager;
        if (contextWrapper != null && ma.f_2.c(contextWrapper) != activity) {
            sameActivity = false;
        }
        sc.d_2.h(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Both onAttach overloads can run for one attach, so this flag keeps the injection step to
        // a single run.
        if (!this.injected) {
            this.injected = true;
            TicketOutcome ticketOutcome = (TicketOutcome) b();
            TagsEditFragment tagsEditFragment = (TagsEditFragment) this;
            // getClass() throws NullPointerException if b() returned null, so a missing component
            // fails here.
            ticketOutcome.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built from super.getContext(), so it must be created after super.onAttach
        // and before b() is used.
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            TicketOutcome ticketOutcome = (TicketOutcome) b();
            TagsEditFragment tagsEditFragment = (TagsEditFragment) this;
            ticketOutcome.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get the ma.h_2 wrapper as their context
        // instead of the plain one.
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    @Override
    public final Object b() {
        // Double-checked creation: the field is volatile, so a thread that reads it without the
        // lock sees either null or a fully built manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ma.f_2(this);
                }
            }
        }
        return this.generatedComponentManager.b();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return e0.e_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is neither a host context nor hasBaseContext; otherwise
        // always returns the wrapper, never the raw context.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    public final void initComponentManager() {
        // Built once: later calls keep the first wrapper and the hasBaseContext value taken at
        // that moment.
        if (this.componentManager == null) {
            this.componentManager = new ma.h_2(super.getContext(), this);
            this.hasBaseContext = d7.b_2.t(super.getContext());
        }
    }
}
