package app.chatdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.peltato.console.presentation.chatinfo.AddCustomerFragment;

/**
 * Only componentManager is volatile, so the locked lazy creation in generatedComponent() is seen by other threads.
 * The other fields are plain.
 */
public abstract class InjectableFragmentBase extends ConversationBaseFragment implements GeneratedComponentManager {
    public boolean contextAvailable;
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    public final Object componentLock;

    public InjectableFragmentBase() {
        contextAvailable = false;
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // The condition holds only when no wrapper exists yet or the existing wrapper was built
        // for this same activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        // Both attach callbacks may run. The injected flag makes the injector lookup happen once
        // per instance, whichever callback comes first.
        if (!this.injected) {
            this.injected = true;
            AddCustomerFragmentInjector injector = (AddCustomerFragmentInjector) this.generatedComponent();
            AddCustomerFragment fragment = (AddCustomerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            AddCustomerFragmentInjector injector = (AddCustomerFragmentInjector) this.generatedComponent();
            AddCustomerFragment fragment = (AddCustomerFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked test skips the lock once the manager is set, and
        // the second test under the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and contextAvailable was never recorded
        // true. After that, the cached wrapper is returned even if super.getContext() is null.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Built only once. contextAvailable reflects super.getContext() at this first call and is never
            // recomputed.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // ---- The edit page's steps under the names the Java pages implement them by. ----

    /** Fills the page for the conversation on screen; the page's {@link #onConversationBound}. */
    public abstract void bindConversation(com.peltato.console.model.ui.Conversation conversation);

    /** Whether the input differs from the saved value, which enables Save. */
    public abstract boolean hasChanges();

    /** The key the page's save action runs under (its progress and result are keyed by it). */
    public abstract String getOperationKey();

    /** Shows the save action's error under the input, or hides it when null. */
    public abstract void showError(String message);

    /** AddCustomerFragment's code row, as its text watcher reads it; set once the page is bound. */
    public app.ui.binding.FieldRowBinding codeBinding;

    /** AddCustomerFragment's phone row, as its text watcher reads it; set once the page is bound. */
    public app.ui.binding.FieldRowBinding phoneBinding;

    @Override
    protected final void onConversationBound(com.peltato.console.model.ui.Conversation conversation) {
        bindConversation(conversation);
        // The rows' watchers fire on later edits only, so the rows are in place by then.
        AddCustomerFragment page = (AddCustomerFragment) this;
        codeBinding = page.code;
        phoneBinding = page.phone;
    }

    @Override
    protected final boolean hasValidInput() {
        return hasChanges();
    }

    @Override
    protected final String getCurrentId() {
        return getOperationKey();
    }

    @Override
    public final void onInputChanged(String text) {
        showError(text);
    }
}
