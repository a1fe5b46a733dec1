package app.support

import app.auth.TicketDraftRepository
import app.pool.HandlerTaskHolder
import app.support2.SubmitResult
import app.support2.Refused
import app.support2.Sent
import app.support2.TicketSubmitter
import app.support2.draft
import app.support2.saveDraft
import app.chat2.TicketCategory
import com.peltato.console.model.ui.DraftAttachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/*
 * The ticket form's background work (TicketComposeViewModel): restoring a saved draft, following
 * the connection, and acting on the results of sending.
 */

/** Sends the saved draft (POST support/tickets); the result also reaches [events]. */
suspend fun TicketSubmitter.submit(): SubmitResult? = submitTicket()

/** The results of sending, as they happen. */
val TicketSubmitter.events: SharedFlow<SubmitResult> get() = pending

/** Saves [draft] as the one draft kept. */
suspend fun TicketDraftRepository.save(draft: com.peltato.console.model.ui.TicketDraft) = saveDraft(draft)

/** The connection state the form follows (true: the default network has internet). */
val TicketComposeViewModel.accountSource: HandlerTaskHolder get() = taskHolder

/** Whether the default network has internet, under the name the form reads. */
val HandlerTaskHolder.enabledAccounts: StateFlow<Boolean> get() = enabled

/** Drops every screenshot. */
fun DraftAttachmentStore.clear() {
    attachments.value = emptyList()
}

/** The screenshots as they stand, for a draft. */
fun DraftAttachmentStore.snapshot(): List<DraftAttachment> = attachments.value.map { it.attachment }

/**
 * The form's start-up blocks, picked by [kind]: 9 restores a saved draft (subject, body,
 * category, diagnostics, screenshots) into the form. [completion] mirrors the lambda's shape.
 */
fun ChatCoroutine(kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, viewModel: TicketComposeViewModel): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        9 -> viewModel.restoreDraft()
        else -> throw IllegalStateException("ChatCoroutine has no case $kind")
    }
}

/** The form's long-running observers, picked by [kind]: 1 follows the connection, 2 the send results. */
class FragmentLaunchHelper(
    private val viewModel: TicketComposeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> viewModel.observeAccounts()
            2 -> viewModel.observeEvents()
            else -> throw IllegalStateException("FragmentLaunchHelper has no case $kind")
        }
    }
}

/**
 * Acts on what the form follows: [kind] 0 takes the connection state (back online with a draft
 * waiting: send it), 1 a send result (sent: reset the form; refused: show why; not sent: wait
 * offline or failed).
 */
class AccountRow(private val viewModel: TicketComposeViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val online = value as Boolean
                if (online && viewModel.submitStateFlow.value == TicketOfflineState) {
                    viewModel.submitStateFlow.value = TicketSendingState
                    viewModel.loadDrafts()
                }
            }
            else -> when (val result = value as SubmitResult) {
                is Sent -> viewModel.onTicketCreated(result.created)
                // 429: too many open tickets; any other refusal fails with its reason (a blank one
                // with none).
                is Refused -> viewModel.submitStateFlow.value =
                    if (result.code == 429) TicketLimitReached else TicketFailed(result.message?.takeIf { it.isNotBlank() })
                // Not sent, the draft kept: while online the send failed; offline it waits.
                else -> viewModel.submitStateFlow.value =
                    if (viewModel.taskHolder.enabled.value) TicketFailed(null) else TicketOfflineState
            }
        }
    }
}

/** Fills the form from the saved draft, if there is one, and tells the screen. */
internal suspend fun TicketComposeViewModel.restoreDraft() {
    val draft = drafts.store.draft.first() ?: return
    subject = draft.subject
    body = draft.body
    selectedCategoryState.value = TicketCategory.fromKey(draft.category)
    diagnosticsEnabledState.value = draft.includeDiagnostics
    draftSaved = true
    draftToRestore.value = draft
    restoredChannel.send(Unit)
}

/** Runs [block] (a send of the saved draft) and gives its result. */
suspend fun TicketSubmitter.execute(block: suspend () -> Any?): Any? = block()

/**
 * Saves the ticket form as the draft (for workspace [workspaceId], with [diagnostics] when
 * [includeDiagnostics]) and sends it (POST support/tickets); the result reaches the form through
 * the submitter's results. [completion] mirrors the lambda's shape.
 */
class SubmitTicketCoroutine(
    private val viewModel: TicketComposeViewModel,
    private val includeDiagnostics: Boolean,
    private val diagnostics: com.peltato.console.model.request.TicketDiagnostics?,
    private val workspaceId: String?,
    private val category: TicketCategory,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val draft = com.peltato.console.model.ui.TicketDraft(
            workspaceId,
            category.key,
            viewModel.subject,
            viewModel.body,
            viewModel.attachments.snapshot(),
            includeDiagnostics,
            if (includeDiagnostics) diagnostics else null,
            System.currentTimeMillis(),
        )
        viewModel.drafts.store.save(draft)
        viewModel.draftSaved = true
        viewModel.hasPendingEdits = false
        return viewModel.drafts.submit()
    }
}
