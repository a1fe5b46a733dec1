/*
 * Hilt base for connection list screens. Each onAttach overload first creates a context wrapper
 * bound to this fragment, then runs the one-time injection step. getContext and
 * onGetLayoutInflater hand that wrapper out, so lookups made through them reach the fragment's
 * component. The component manager is built lazily under a lock, and the default ViewModel factory
 * is routed through Hilt.
 */
package app.account2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.lifecycle.ViewModelProvider;

import app.device.DeviceUtils;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import com.peltato.console.presentation.connections.CreateAccountFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltConnectionsFragment<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel>
        extends ListScreenFragment<E, VB, VM> implements GeneratedComponentManager {
    public ContextWrapper hiltContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Holds Hilt's getContext-fix flag; when true, getContext keeps returning the wrapper even
     * once the base context is null.
     */
    public boolean contextReady = false;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so the injection step runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = hiltContext;
        // This passes on the first attach, when no wrapper exists yet. A later attach must be to
        // the activity the existing wrapper belongs to, or it throws with this message.
        DeviceUtils.checkStateFormatted(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        inject();

        if (!injected) {
            injected = true;
            Marker marker =
                    (Marker) generatedComponent();
            CreateAccountFragment fragment = (CreateAccountFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        inject();

        if (!injected) {
            injected = true;
            Marker marker =
                    (Marker) generatedComponent();
            CreateAccountFragment fragment = (CreateAccountFragment) this;
            marker.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock, so two threads that both pass the first check
                // still build only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void inject() {
        if (hiltContext == null) {
            Context superContext = super.getContext();
            hiltContext = FragmentComponentManager.createContextWrapper(superContext, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, with the flag false, this returns null as a plain fragment would;
        // otherwise it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        inject();
        return hiltContext;
    }

    /** The base's observers, then the Kotlin screen's collectors. */
    @Override
    public java.util.List getItems() {
        // The items are copied into a new list, so adding the collectors leaves the base's list
        // unchanged.
        java.util.ArrayList all = new java.util.ArrayList(super.getItems());
        all.addAll(getCollectors());
        return all;
    }
}
