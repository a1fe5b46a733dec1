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

import com.peltato.console.presentation.chatinfo.NoteEditFragment;

public abstract class NoteEditFragmentBase extends ConversationBaseFragment implements GeneratedComponentManager {
    public boolean contextAvailable;
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean injected;
    public final Object componentLock;

    public NoteEditFragmentBase() {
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
        // Both attach callbacks can run, and the injected flag keeps the injector lookup to one
        // per instance.
        if (!this.injected) {
            this.injected = true;
            GenericFailure injector = (GenericFailure) this.generatedComponent();
            NoteEditFragment fragment = (NoteEditFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            GenericFailure injector = (GenericFailure) this.generatedComponent();
            NoteEditFragment fragment = (NoteEditFragment) this;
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
        // Double-checked creation: the volatile field lets callers skip the lock once set, and the
        // recheck under the lock keeps creation to one manager.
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
        // Null only while no host context exists and contextAvailable is false. Afterwards the
        // cached wrapper is returned even if super.getContext() is null.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Built on the first call only. contextAvailable reflects super.getContext() at that moment and
            // is never recomputed.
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

    @Override
    protected final void onConversationBound(com.peltato.console.model.ui.Conversation conversation) {
        bindConversation(conversation);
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
