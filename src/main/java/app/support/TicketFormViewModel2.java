/*
 * View-model state for a ticket screen. It holds the ticket state flow (starting at
 * `AddRefusedEvent`), a loading flag, a `DraftAttachmentStore` for screenshots and a draft-text
 * flow shared from the repository. `loadTicket` needs `ticketId` set first. It cancels any earlier
 * load, resets the state unless it is a `DateHeader`, and launches a `ChatCoroutine` (mode 7) on
 * the view-model scope. Each mutable flow is also exposed read-only, so views only observe while
 * the view model writes.
 */
package app.support;

import app.auth.TicketDraftRepository;
import app.avatar.SendViewModel;
import app.coroutines.ChatCoroutine;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Job;
import app.pool.HandlerTaskHolder;
import app.support2.MultiActionHelper;
import app.support2.TicketSubmitter;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class TicketFormViewModel2 extends SendViewModel {
    public final HandlerTaskHolder savedState;
    public final MultiActionHelper repository;
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final MutableStateFlow mutableLoading;
    public final StateFlow loading;
    /**
     * Must be set before `loadTicket`; while it is null, `loadTicket` does nothing.
     */
    public String ticketId;
    public final DraftAttachmentStore attachments;
    public final StateFlow draftFlow;
    /**
     * Kept so that the next `loadTicket` can cancel a load that is still running.
     */
    public Job loadJob;

    /** [mutableState], as the detail screen's follow-up button (TicketClickListener) reads the ticket. */
    public final MutableStateFlow ticketState;

    /** Set when the reply field is asked for focus (TicketClickListener kind 2). */
    public final MutableStateFlow replyFieldFocus = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public TicketFormViewModel2(HandlerTaskHolder savedStateHandle, MultiActionHelper repository, TicketSubmitter drafts) {
        Intrinsics.checkNotNullParameter(drafts, "drafts");
        this.repository = repository;
        this.savedState = savedStateHandle;
        MutableStateFlow stateSource = StateFlowKt.MutableStateFlow(AddRefusedEvent.INSTANCE);
        this.mutableState = stateSource;
        // The same flow object as `mutableState`, so a write through either is seen by both.
        this.ticketState = stateSource;
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateSource);
        MutableStateFlow loadingSource = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.mutableLoading = loadingSource;
        this.loading = kotlinx.coroutines.flow.FlowKt.asStateFlow(loadingSource);
        // Runs on the view-model scope, so its work stops when this view model is cleared.
        this.attachments = new DraftAttachmentStore(repository, drafts, androidx.lifecycle.ViewModelKt.getViewModelScope(this), new androidx.lifecycle.x0_2(3, this));
        // Started eagerly and kept for the view model's lifetime. It holds an empty string until
        // the repository's text flow first emits.
        this.draftFlow = kotlinx.coroutines.flow.FlowKt.stateIn(((TicketDraftRepository) repository.target).api.textFlow, androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), "");
    }

    /** Shows the text [textResId] names as a one-off message on the ticket screen. */
    public final void showToast(int textResId) {
        showMessage(textResId);
    }

    /** The screenshots attached to the reply; the same store as attachments. */
    public final DraftAttachmentStore getShots() {
        return attachments;
    }

    public final void loadTicket() {
        String id = this.ticketId;
        if (id == null) {
            return;
        }
        Job job = this.loadJob;
        if (job != null) {
            // Cancelling first stops an older load from writing its result after the newer one.
            job.cancel(null);
        }
        MutableStateFlow stateFlow = this.mutableState;
        // A `DateHeader` already on screen is kept while reloading; any other state goes back to
        // the initial value.
        if (!(stateFlow.getValue() instanceof DateHeader)) {
            stateFlow.getClass();
            stateFlow.setValue(AddRefusedEvent.INSTANCE);
        }
        // The job is stored so a repeated call can cancel it.
        this.loadJob = BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ChatCoroutine(this, id, null, 7));
    }
}
