package app.support

import androidx.lifecycle.viewModelScope
import app.avatar.SendViewModel
import app.chat2.TicketCategory
import app.coroutines.ChatCoroutine
import app.pool.HandlerTaskHolder
import app.support2.MultiActionHelper
import app.support2.TicketSubmitter
import com.peltato.console.model.request.TicketDiagnostics
import com.peltato.console.model.response.SupportTicketCreated
import com.peltato.console.model.ui.TicketDraft
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TicketComposeViewModel(
    val taskHolder: HandlerTaskHolder,
    val actionHelper: MultiActionHelper,
    val drafts: TicketSubmitter
) : SendViewModel() {

    var draftSaved: Boolean = false
    var hasPendingEdits: Boolean = false
    val selectedCategoryState: MutableStateFlow<TicketCategory?> = MutableStateFlow(null)
    val selectedCategory: StateFlow<TicketCategory?> = selectedCategoryState.asStateFlow()
    val diagnosticsEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    @JvmField
    val diagnosticsEnabled: StateFlow<Boolean> = diagnosticsEnabledState.asStateFlow()
    /**
     * The submit state starts at OutboundRowGrouper, the same value that onTicketCreated resets it
     * to.
     */
    val submitStateFlow: MutableStateFlow<Any> = MutableStateFlow(OutboundRowGrouper)
    val submitState: StateFlow<Any> = submitStateFlow.asStateFlow()
    val attachments: DraftAttachmentStore =
        DraftAttachmentStore(actionHelper, drafts, viewModelScope, androidx.lifecycle.x0_2(5, this))

    /** The screenshots attached to the ticket; the same store as [attachments]. */
    val shots: DraftAttachmentStore get() = attachments
    val errorStateFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val error: StateFlow<String?> = errorStateFlow.asStateFlow()
    /**
     * The buffered channel lets send suspend only when its buffer is full. Each event reaches a
     * single collector of eventFlow.
     */
    val events: Channel<SupportTicketCreated> = Channel(Channel.BUFFERED)
    val eventFlow: Flow<SupportTicketCreated> = events.receiveAsFlow()
    var subject: String = ""
    var body: String = ""

    /** A saved draft for the form to put into its empty fields; the form sets it back to null once done. */
    @JvmField
    val draftToRestore: MutableStateFlow<TicketDraft?> = MutableStateFlow(null)

    internal val restoredChannel = Channel<Unit>(Channel.CONFLATED)

    /** Emits once a saved draft has been put back into the form. */
    val restored: Flow<Unit> = restoredChannel.receiveAsFlow()

    /**
     * All three jobs run in viewModelScope and are cancelled together with the view model.
     */
    init {
        viewModelScope.launch(block = ChatCoroutine(9, null, this))
        viewModelScope.launch(block = FragmentLaunchHelper(this, null, 1))
        viewModelScope.launch(block = FragmentLaunchHelper(this, null, 2))
    }

    /**
     * The flags, attachments and submit state are reset before the event is sent, so collectors
     * already see the cleared form.
     */
    suspend fun onTicketCreated(supportTicketCreated: SupportTicketCreated) {
        draftSaved = false
        hasPendingEdits = false
        attachments.clear()
        submitStateFlow.value = OutboundRowGrouper
        events.send(supportTicketCreated)
    }

    suspend fun sendDraft(draftKey: String, category: TicketCategory, includeDiagnostics: Boolean, diagnostics: TicketDiagnostics?) {
        val ticketDraft = TicketDraft(
            draftKey,
            category.id,
            subject,
            body,
            attachments.snapshot(),
            includeDiagnostics,
            if (includeDiagnostics) diagnostics else null,
            System.currentTimeMillis()
        )
        drafts.store.save(ticketDraft)
        // The flags and state change only after save returns. If save throws, the submit state
        // stays at the value set by the caller.
        draftSaved = true
        hasPendingEdits = false
        submitStateFlow.value = CrmLinkClickListener
    }

    /** The chosen category, as the form writes it (the same state as [selectedCategory]). */
    val category: MutableStateFlow<TicketCategory?> get() = selectedCategoryState

    /** Where sending stands: idle, sending, offline, limit reached or failed (TicketSendStates.kt). */
    val uiState: MutableStateFlow<Any> get() = submitStateFlow

    /** The send's progress and outcome, as the form reads it. */
    val sender: TicketSender = TicketSender(this)

    /** Text messages for the form to show (server messages; a refused ticket shows in the send state instead). */
    val effects: Flow<String?> = merge(error, effectFlow.map { event -> (event as? app.avatar.MessageState)?.text })

    fun setDiagnostics(include: Boolean) {
        diagnosticsEnabledState.value = include
    }

    /**
     * Saves the form as the draft of workspace [workspaceId] and sends it (POST support/tickets),
     * through [SubmitTicketContinuation]'s ticket case. While offline the draft waits and goes out
     * once the device is back online.
     */
    fun send(subject: String, body: String, workspaceId: String?) {
        if (submitStateFlow.value == TicketSendingState) return
        errorStateFlow.value = null
        viewModelScope.launch { SubmitTicketContinuation(this@TicketComposeViewModel, subject, body, workspaceId, deviceDiagnostics(), 0)() }
    }

    /** This device's details, sent when the user allows diagnostics (accounts are added on sending). */
    private fun deviceDiagnostics() = TicketDiagnostics(
        "1.0.0",
        "Android ${android.os.Build.VERSION.RELEASE}",
        "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}",
        java.util.Locale.getDefault().toLanguageTag(),
        emptyList(),
    )
}

/** The send's progress and outcome for the ticket form. */
class TicketSender(private val viewModel: TicketComposeViewModel) {
    /** The ticket once created. */
    val sent: Flow<SupportTicketCreated?> get() = viewModel.eventFlow

    fun isSending(): Boolean = viewModel.submitStateFlow.value == TicketSendingState
}
