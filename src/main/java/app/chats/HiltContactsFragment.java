/*
 * Attaches Hilt dependency injection to the contacts fragment base. The first attach builds the
 * fragment component through a lazily created manager and sets a flag so injection is not
 * repeated. Its layout inflater and getContext use a Hilt context wrapper built once from the host
 * context, and its view model factory is wrapped by Hilt's default factories. getContext yields
 * null after detach unless the getContext fix is turned off.
 */
package app.chats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peltato.console.presentation.more.ContactsFragment;

import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import androidx.viewbinding.ViewBinding;

public abstract class HiltContactsFragment<E, VB extends ViewBinding, VM extends BaseViewModel> extends BaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built on first need by ensureContextWrapper and kept for the fragment's lifetime.
     */
    public android.content.ContextWrapper contextWrapper;
    /**
     * volatile, so the lock-free first check in generatedComponent sees a completely constructed
     * manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Records whether Hilt's getContext fix is disabled; if so, getContext keeps returning the
     * wrapper when the host context is gone.
     */
    public boolean contextFallback = false;
    public final Object componentLock = new Object();
    /**
     * Keeps injection to a single run across both attach callbacks.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // Throws if this fragment is attached again to a different activity than its existing
        // wrapper belongs to.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // The superclass call may dispatch to onAttach(Activity) first, so the injected check
        // below can already be true.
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
        // The cloned inflater carries the Hilt wrapper, so every view inflated from it gets that
        // context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked again under the lock so concurrent first calls create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so this fragment's view models come from Hilt.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // Later calls reuse the existing wrapper; the fallback flag is read once, here.
        if (this.contextWrapper == null) {
            this.contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFallback = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: once detached, super.getContext() is null; with contextFallback false the
        // result is null, and with it true the stored wrapper is returned.
        if (super.getContext() == null && !this.contextFallback) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
