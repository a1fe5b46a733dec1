package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.ContactsFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import u3.ViewBinding;

/**
 * Either onAttach overload can run first; the injected flag ensures the component is fetched and
 * cast only once per instance.
 */
public abstract class HiltContactsFragment<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements oa.b_2 {
    public ma.h_2 contextWrapper;
    public volatile ma.f_2 componentManager;
    public boolean contextFallback = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.s0 = true;
        ma.h_2 contextWrapper = this.contextWrapper;
        // A second attach to a different activity fails here, because contextWrapper from the
        // first attach is kept for the life of the fragment.
        sc.d_2.h(contextWrapper == null || ma.f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ClearRowViews component = (ClearRowViews) generatedComponent();
            ContactsFragment fragment = (ContactsFragment) this;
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
            ClearRowViews component = (ClearRowViews) generatedComponent();
            ContactsFragment fragment = (ContactsFragment) this;
            // The casts check that component and fragment have the expected types.
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater is bound to a context built from the parent inflater and this
        // fragment, so views inflated through it use that context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new ma.h_2(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets readers that skip the lock see a
        // complete instance, and the lock allows only one creation.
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

    public final void ensureContextWrapper() {
        // Created once; contextFallback comes from the host context at that first call and is not
        // re-read afterwards.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ma.h_2(super.getContext(), this);
            this.contextFallback = d7.b_2.t(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and no fallback; otherwise it always
        // returns the single contextWrapper.
        if (super.getContext() == null && !this.contextFallback) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
