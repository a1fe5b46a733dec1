/*
 * Hilt support base for the email-change fragment. It also maps the base fragment's lifecycle
 * hooks onto three empty methods for subclasses to fill in. A FragmentComponentManager is built
 * lazily under a lock, and the fragment's context is wrapped once and returned from getContext and
 * from the layout inflater. View model creation goes through Hilt's factory. The component is
 * fetched only on the first attach.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.peltato.console.presentation.account.EmailChangeFragment;

import app.device.DeviceUtils;
import app.login.AccountUiState;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class EmailChangeFragmentBase<E extends AccountUiState, VB extends ViewBinding, VM extends BaseViewModel> extends AccountBaseFragment<E, VB, VM> implements dagger.hilt.internal.GeneratedComponentManager {

    /**
     * Volatile, because generatedComponent reads it outside the lock before the locked second
     * check.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    /**
     * Set once from the first non-wrapped context and never replaced, so every later call shares
     * it.
     */
    public android.content.ContextWrapper hiltContext;
    public final Object componentLock = new Object();
    /**
     * Guards the component fetch so it happens only once across both onAttach overloads and any
     * re-attach.
     */
    public boolean injectionDone = false;
    /**
     * Holds whether the fragment get-context fix flag is disabled, as read when the wrapper is
     * made.
     */
    public boolean parentDetected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContextWrapper = this.hiltContext;
        // Fails when the fragment is re-attached to a different activity than the one its wrapper
        // was built on.
        DeviceUtils.checkStateFormatted(componentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The component comes from the lazily built manager; this first call triggers its
            // creation.
            RetryClickHandler component = (RetryClickHandler) generatedComponent();
            EmailChangeFragment fragment = (EmailChangeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            RetryClickHandler component = (RetryClickHandler) generatedComponent();
            EmailChangeFragment fragment = (EmailChangeFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater over the wrapped context means the fragment's views inflate against
        // a context that resolves its component.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Outer check without locking keeps later calls cheap; the inner one prevents two managers
        // when threads race.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so view models the fragment requests can receive
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.hiltContext == null) {
            Context context = super.getContext();
            // The wrapper is created only while hiltContext is still null, so repeated calls leave
            // the first wrapper in place.
            this.hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.parentDetected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A detached fragment returns null here unless the flag says the fix is disabled, in which
        // case the kept wrapper is still handed out.
        if (super.getContext() == null && !this.parentDetected) {
            return null;
        }
        initContextWrapper();
        return this.hiltContext;
    }

    /** Fills the screen's views; setUpViews runs it. */
    public void initViews() {
    }

    /** Wires the screen's listeners; setUpListeners runs it. */
    public void listeners() {
    }

    /** Reads the screen's arguments once, after its first view is set up. */
    public void arguments() {
    }

    @Override
    public void setUpViews() {
        // Delegates to initViews, so subclasses override that hook rather than setUpViews.
        initViews();
    }

    @Override
    public void setUpListeners() {
        // Delegates to listeners, keeping the listener wiring in one overridable hook.
        listeners();
    }

    @Override
    public void onFirstLoad() {
        // Delegates to arguments, so argument reading runs only on the first load.
        arguments();
    }
}
