package app.chatdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import com.peltato.console.presentation.chatinfo.TagsEditFragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that creates its context wrapper and component lazily and runs the injection step
 * once, whichever onAttach overload fires first.
 */
public abstract class HiltFragmentBase extends ConversationBaseFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean hasBaseContext = false;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        // sameActivity is false only when a wrapper already exists and FragmentComponentManager.findActivity gives back
        // something other than this activity.
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        // Both onAttach overloads can run for one attach, so this flag keeps the injection step to
        // a single run.
        if (!this.injected) {
            this.injected = true;
            TicketOutcome ticketOutcome = (TicketOutcome) generatedComponent();
            TagsEditFragment tagsEditFragment = (TagsEditFragment) this;
            // getClass() throws NullPointerException if generatedComponent() returned null, so a missing component
            // fails here.
            ticketOutcome.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built from super.getContext(), so it must be created after super.onAttach
        // and before generatedComponent() is used.
        initComponentManager();
        if (!this.injected) {
            this.injected = true;
            TicketOutcome ticketOutcome = (TicketOutcome) generatedComponent();
            TagsEditFragment tagsEditFragment = (TagsEditFragment) this;
            ticketOutcome.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get the Hilt context wrapper as their context
        // instead of the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the field is volatile, so a thread that reads it without the
        // lock sees either null or a fully built manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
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
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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

    /** Re-evaluates the save button after the tags change; see {@code updateSaveButton}. */
    public final void refreshSaveState() {
        updateSaveButton();
    }
}
