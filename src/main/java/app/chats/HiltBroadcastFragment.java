package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.BroadcastFragment;

import app.avatar.SendViewModel;

/**
 * Both onAttach overloads may run, so the injected flag limits the component lookup to one time
 * per instance.
 */
public abstract class HiltBroadcastFragment<VM extends SendViewModel> extends KitFragment<VM> implements oa.b_2 {
    public ma.h_2 contextWrapper;
    public volatile ma.f_2 componentManager;
    public boolean contextFallback = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.s0 = true;
        ma.h_2 contextWrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity, because contextWrapper
        // is created once and never replaced.
        sc.d_2.h(contextWrapper == null || ma.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EventLabelSource component = (EventLabelSource) generatedComponent();
            BroadcastFragment fragment = (BroadcastFragment) this;
            // The casts check that component and fragment have the expected types.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            EventLabelSource component = (EventLabelSource) generatedComponent();
            BroadcastFragment fragment = (BroadcastFragment) this;
            // The casts check that component and fragment have the expected types.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get a context built from the parent inflater and
        // this fragment.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ma.h_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // componentManager is volatile, so a thread that skips the lock still sees a fully built
        // instance; the lock ensures only one is created.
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
    public final androidx.lifecycle.f1_2 getDefaultViewModelProviderFactory() {
        return e0.e_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With no host context and no fallback flag there is no context; otherwise the same
        // contextWrapper is always returned.
        if (super.getContext() == null && !this.contextFallback) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // Built on the first call only; contextFallback is read from the host context at that
        // moment and not recomputed.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ma.h_2(super.getContext(), this);
            this.contextFallback = d7.b_2.t(super.getContext());
        }
    }
}
