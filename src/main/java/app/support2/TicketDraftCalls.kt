package app.support2

import androidx.datastore.preferences.core.edit
import app.auth.AccountApi
import app.auth.TicketDraftRepository
import app.data.support.PrefKeys
import app.network.safeApiCall
import app.ui.base.Result
import com.peltato.console.model.request.CreateTicketRequest
import com.peltato.console.model.response.SupportAttachment
import com.peltato.console.model.response.SupportTicketCreated
import com.peltato.console.model.response.WaAccount
import com.peltato.console.model.ui.TicketDraft
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response

/*
 * The suspend calls Kotlin callers make on the support repositories, whose Java methods take their
 * continuation as a ContinuationImpl and so cannot be called from Kotlin.
 */

/** The saved ticket draft (JSON under the ticket draft preference); none or empty text is no draft. */
val TicketDraftRepository.draft: Flow<TicketDraft?>
    get() = api.database.data
        .map { prefs -> prefs[PrefKeys.ticketDraftKey] as? String }
        .distinctUntilChanged()
        .map { json ->
            if (json.isNullOrEmpty()) null
            // A draft written by an older layout that no longer parses counts as no draft.
            else runCatching { sender.fromJson(json, TicketDraft::class.java) }.getOrNull()
        }

/** Saves [draft] as JSON, replacing any draft saved before. */
suspend fun TicketDraftRepository.saveDraft(draft: TicketDraft) {
    val json = sender.toJson(draft)
    api.database.edit { prefs -> prefs[PrefKeys.ticketDraftKey] = json }
}

/** Drops the saved draft. */
suspend fun TicketDraftRepository.clear() {
    api.database.edit { prefs -> prefs.remove(PrefKeys.ticketDraftKey) }
}

/** POST support/tickets: opens a ticket from [request]. */
suspend fun TicketDraftRepository.createTicket(request: CreateTicketRequest): Response<SupportTicketCreated> =
    draftAdapter.createSupportTicket(request)

/** Uploads one screenshot as the multipart part "file" (always labelled image/jpeg). */
suspend fun TicketDraftRepository.uploadImage(bytes: ByteArray, fileName: String): Result<SupportAttachment> {
    val part = MultipartBody.Part.createFormData("file", fileName, bytes.toRequestBody("image/jpeg".toMediaType()))
    return safeApiCall({ draftAdapter.uploadSupportAttachment(part) }, true)
}

/** GET accounts?workspaceId=: the accounts connected in workspace [workspaceId]. */
suspend fun AccountApi.fetchByKey(workspaceId: String): Result<List<WaAccount>> =
    safeApiCall({ api.listAccounts(workspaceId) }, true)
