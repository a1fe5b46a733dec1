package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.HelpFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import u3.ViewBinding;

/**
 * Either onAttach overload may run, and injected keeps the component fetch and the casts to one
 * time per fragment instance.
 */
public abstract class HiltHelpFragment<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public volatile ma.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean contextFallback = false;
    public ma.h_2 contextWrapper;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.s0 = true;
        ma.h_2 contextWrapper = this.contextWrapper;
        // Re-attaching to a different activity fails here, because contextWrapper from the first
        // attach is never replaced.
        sc.d_2.h(contextWrapper == null || ma.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            HelpFragmentInjector component = (HelpFragmentInjector) generatedComponent();
            HelpFragment fragment = (HelpFragment) this;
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
            HelpFragmentInjector component = (HelpFragmentInjector) generatedComponent();
            HelpFragment fragment = (HelpFragment) this;
            // The casts check that component and fragment have the expected types.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated from this fragment's inflater use a context built from the parent
        // inflater and this fragment.
        return inflater.cloneInContext(new ma.h_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // componentManager is volatile, so the unlocked read sees a fully built instance; the
        // second check under the lock keeps creation to one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ma.f_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public final androidx.lifecycle.f1_2 getDefaultViewModelProviderFactory() {
        return e0.e_2.q(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Runs its body once; contextFallback reflects the host context at that first call only.
        if (contextWrapper == null) {
            contextWrapper = new ma.h_2(super.getContext(), this);
            contextFallback = d7.b_2.t(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only without a host context and without the fallback; otherwise it always
        // returns the same contextWrapper.
        if (super.getContext() == null && !contextFallback) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
