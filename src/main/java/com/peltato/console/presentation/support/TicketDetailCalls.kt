package com.peltato.console.presentation.support

import android.widget.ImageButton
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.TicketDraftRepository
import app.avatar.DoneState
import app.avatar.UiEvent
import app.network.safeApiCall
import app.support.DraftAttachmentStore
import app.support.RatingSubmitContinuation
import app.support.Shot
import app.support.TicketFormViewModel2
import app.ui.base.Success
import app.ui.binding.ItemActionBinding
import com.peltato.console.model.request.TicketReplyRequest
import java.io.File
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/*
 * The ticket detail calls TicketDetailFragment makes on its view model (TicketFormViewModel2, Java)
 * and on the reply's screenshot store.
 */

/** The header's leading (back) button, under the name the ticket screens use. */
internal val ItemActionBinding.button: ImageButton get() = backButton as ImageButton

/** Newest messages at the bottom: the thread is stacked from the end. */
internal fun LinearLayoutManager.j1(fromEnd: Boolean) {
    stackFromEnd = fromEnd
}

/** Whether a pull-to-refresh reload is running (the view model's loading flag). */
@Suppress("UNCHECKED_CAST")
internal val TicketFormViewModel2.refreshing: MutableStateFlow<Boolean>
    get() = mutableLoading as MutableStateFlow<Boolean>

/** Keys of the actions in flight ("reply", "rate"). */
@Suppress("UNCHECKED_CAST")
internal val TicketFormViewModel2.pendingActions: StateFlow<Set<String>>
    get() = pendingKeysFlow as StateFlow<Set<String>>

@Suppress("UNCHECKED_CAST")
internal val TicketFormViewModel2.effects: Flow<UiEvent>
    get() = effectFlow as Flow<UiEvent>

/** Rates the ticket 1 to 5 (POST support/tickets/{id}/rating), once at a time. */
@Suppress("UNCHECKED_CAST")
internal fun TicketFormViewModel2.selectRating(rating: Int) =
    addPendingKey("rate", RatingSubmitContinuation(this, rating) as (Any?) -> Any?)

/**
 * Sends [body] with the uploaded screenshots as a reply (POST support/tickets/{id}/messages), then
 * clears the screenshots, reloads the ticket and tells the screen to empty the input.
 */
@Suppress("UNCHECKED_CAST")
internal fun TicketFormViewModel2.sendReply(body: String) {
    val ticketId = ticketId ?: return
    val store = attachments
    val reply: suspend () -> Any? = {
        val ids = store.items.value.mapNotNull { it.attachment.id }
        val api = (repository.target as TicketDraftRepository).draftAdapter
        val result = safeApiCall({ api.replySupportTicket(ticketId, TicketReplyRequest(body.trim(), ids)) }, true)
        if (result is Success) {
            store.attachments.value = emptyList()
            emitEffect(DoneState("reply"))
            loadTicket()
        } else {
            showResult(result)
        }
    }
    addPendingKey("reply", reply as (Any?) -> Any?)
}

/** The reply's screenshots, in the order added. */
internal val DraftAttachmentStore.items: StateFlow<List<Shot>> get() = attachments

private val failureFlows = WeakHashMap<DraftAttachmentStore, StateFlow<List<Shot>>>()

/** The screenshots whose upload failed (neither uploading nor uploaded). */
internal val DraftAttachmentStore.failures: StateFlow<List<Shot>>
    get() = synchronized(failureFlows) {
        failureFlows.getOrPut(this) {
            attachments
                .map { shots -> shots.filter { !it.uploading && !it.attachment.isUploaded } }
                .stateIn(scope, SharingStarted.Eagerly, emptyList())
        }
    }

internal fun DraftAttachmentStore.isUploading(): Boolean = hasUploading()

/** Drops the screenshots whose upload failed. */
internal fun TicketFormViewModel2.dismissFailures() {
    attachments.failures.value.forEach { attachments.removeAttachment(it.key) }
}

/** Uploads the failed screenshots again from their local copies (one no longer on disk is dropped). */
internal fun TicketFormViewModel2.retryFailed() {
    val store = attachments
    val failed = store.failures.value
    viewModelScope.launch {
        for (shot in failed) {
            val path = shot.attachment.localPath
            val bytes = path?.let { p -> withContext(Dispatchers.IO) { File(p).takeIf { it.isFile }?.readBytes() } }
            store.attachments.value = store.attachments.value.filter { it.key != shot.key }
            if (path != null && bytes != null) store.addAttachment(bytes, path)
        }
    }
}
