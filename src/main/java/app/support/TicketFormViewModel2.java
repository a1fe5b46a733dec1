package app.support;

import app.auth.TicketDraftRepository;
import app.avatar.SendViewModel;
import app.coroutines.ChatCoroutine;
import app.intrinsics.Intrinsics;
import app.jobs.CoroutineBuilders;
import app.jobs.Job;
import app.jobs.LaunchedJob;
import app.pool.HandlerTaskHolder;
import app.support2.MultiActionHelper;
import app.support2.TicketSubmitter;
import app.ui.bridge.ChannelsKt;
import app.ui.bridge.MutableStateFlow;
import app.ui.bridge.StateFlow;

/**
 * View model for the ticket form. It holds the form state, a separate loading flag, the attachment
 * store and the draft text.
 */
public final class TicketFormViewModel2 extends SendViewModel {
    public final HandlerTaskHolder savedState;
    public final MultiActionHelper repository;
    public final MutableStateFlow mutableState;
    public final StateFlow state;
    public final MutableStateFlow mutableLoading;
    public final StateFlow loading;
    public String ticketId;
    public final DraftAttachmentStore attachments;
    public final StateFlow draftFlow;
    public LaunchedJob loadJob;

    public TicketFormViewModel2(HandlerTaskHolder savedStateHandle, MultiActionHelper repository, TicketSubmitter drafts) {
        Intrinsics.checkNotNullParameter(drafts, "drafts");
        this.repository = repository;
        this.savedState = savedStateHandle;
        // State starts as AddRefusedEvent and loading starts as false.
        MutableStateFlow stateSource = ChannelsKt.mutableStateFlow(AddRefusedEvent.INSTANCE);
        this.mutableState = stateSource;
        this.state = new StateFlow(stateSource);
        MutableStateFlow loadingSource = ChannelsKt.mutableStateFlow(Boolean.FALSE);
        this.mutableLoading = loadingSource;
        this.loading = new StateFlow(loadingSource);
        this.attachments = new DraftAttachmentStore(repository, drafts, androidx.lifecycle.w0_2.f(this), new androidx.lifecycle.x0_2(3, this));
        // Draft text is a StateFlow in this view model's scope and reads "" until the repository
        // flow emits.
        this.draftFlow = ChannelsKt.stateIn(((TicketDraftRepository) repository.target).api.textFlow, androidx.lifecycle.w0_2.f(this), "");
    }

    /**
     * Does nothing while ticketId is null.
     */
    public final void loadTicket() {
        String id = this.ticketId;
        if (id == null) {
            return;
        }
        Job job = this.loadJob;
        if (job != null) {
            // The previous load is cancelled so only the latest request keeps running.
            job.cancel(null);
        }
        MutableStateFlow stateFlow = this.mutableState;
        // A DateHeader state stays in place during reload; any other state resets to
        // AddRefusedEvent.
        if (!(stateFlow.getValue() instanceof DateHeader)) {
            stateFlow.getClass();
            stateFlow.updateState(null, AddRefusedEvent.INSTANCE);
        }
        this.loadJob = CoroutineBuilders.launch(androidx.lifecycle.w0_2.f(this), null, new ChatCoroutine(this, id, null, 7), 3);
    }
}
