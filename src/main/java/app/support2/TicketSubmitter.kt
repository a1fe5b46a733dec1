/*
 * Sends a saved support ticket draft: attachments that are not yet uploaded are uploaded first,
 * then diagnostics may be filled with account ids fetched for the draft's workspace, and finally
 * the create request is sent. On success the draft and its cached attachment copies are removed;
 * on failure the draft is saved back with the upload results. A mutex runs submissions one at a
 * time, and each outcome is both returned and emitted on a shared flow. prepareDraft wipes the
 * stored draft and the cache directory's files.
 */
package app.support2

import app.auth.AccountApi
import app.auth.TicketDraftRepository
import app.network.safeApiCall
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import com.peltato.console.model.request.CreateTicketRequest
import com.peltato.console.model.request.TicketDiagnostics
import com.peltato.console.model.ui.DraftAttachment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class TicketSubmitter(
    private val draftRepository: TicketDraftRepository,
    private val accountApi: AccountApi,
    private val cacheDir: File,
) {

    /** The directory the ticket's attachment copies are kept in until they are sent. */
    val directory: File get() = cacheDir

    /**
     * Serializes submitTicket, so after one call succeeds and clears the draft, a waiting call
     * finds no draft and returns null.
     */
    private val mutex = Mutex()

    /**
     * The extra buffer lets tryEmit deliver up to four outcomes not yet taken by slow subscribers
     * without suspending. With no subscribers, an outcome is not kept.
     */
    private val resultChannel = MutableSharedFlow<SubmitResult>(extraBufferCapacity = 4)
    val pending: SharedFlow<SubmitResult> = resultChannel

    private suspend fun withAccountIds(
        diag: TicketDiagnostics,
        workspaceId: String,
    ): TicketDiagnostics? {
        // Any result other than Success yields null, so the caller falls back to the draft's own
        // diagnostics.
        return when (val r = accountApi.fetchByKey(workspaceId)) {
            is Success -> diag.copy(accountIds = r.value.map { it.id })
            else -> null
        }
    }

    /** A draft without a workspace has no accounts to list, so its diagnostics stay as they are. */
    @JvmName("withOptionalAccountIds")
    private suspend fun withAccountIds(diag: TicketDiagnostics, workspaceId: String?): TicketDiagnostics? =
        workspaceId?.let { withAccountIds(diag, it) }

    /** The saved draft's repository (read and written by the ticket form). */
    val store: TicketDraftRepository get() = draftRepository

    suspend fun prepareDraft() {
        draftRepository.clear()
        // listFiles gives null for a missing directory, and then nothing is deleted. Only direct
        // entries are removed, and delete fails on a non-empty subdirectory.
        withContext(Dispatchers.IO) {
            // Removes the local copies left in the cache directory.
            cacheDir.listFiles()?.forEach { it.delete() }
        }
    }

    suspend fun submitTicket(): SubmitResult? {
        return mutex.withLock {
            // A missing or held draft returns null and emits nothing.
            val draft = draftRepository.draft.first() ?: return null
            if (draft.isHeld) return null

            val uploaded = uploadAttachments(draft.attachments)

            // Account ids already in the draft are reused. Otherwise they are fetched: a workspace
            // "w1" with two accounts yields a two-id list. A null workspace or a failed fetch
            // keeps draft.diagnostics, which may be null.
            val diag = when {
                !draft.includeDiagnostics -> null
                !draft.diagnostics?.accountIds.isNullOrEmpty() -> draft.diagnostics
                else -> {
                    // With no saved diagnostics, a blank one serves as the base for the fetched
                    // ids.
                    val requested = (draft.diagnostics ?: TicketDiagnostics("", "", "", "", emptyList()))
                    val updated = withAccountIds(requested, draft.workspaceId)
                    updated ?: draft.diagnostics
                }
            }

            // Only attachments with an id are sent. Failed uploads stay in the draft but are left
            // out of the request.
            val requestData = CreateTicketRequest(
                workspaceId = draft.workspaceId,
                category = draft.category,
                subject = draft.subject,
                body = draft.body,
                attachmentIds = uploaded.mapNotNull { it.id },
                diagnostics = diag,
            )
            val result = safeApiCall({ draftRepository.createTicket(requestData) }, true)

            val outcome = when (result) {
                is Success -> {
                    draftRepository.clear()
                    // Attachments that uploadAttachments dropped are not in uploaded, so their
                    // files stay.
                    uploaded.forEach { deleteLocalFile(it.localPath) }
                    SubmitResult.Sent(result.value)
                }
                is ApiFailure -> {
                    // Only these codes store the refusal code and message in the draft. Every
                    // failure still saves uploaded, which keeps new upload ids and drops
                    // unreadable attachments.
                    if (result.code in retryCodes) {
                        draftRepository.saveDraft(draft.copy(attachments = uploaded, refusalCode = result.code, refusalMessage = result.message))
                        SubmitResult.Refused(result.message, result.code)
                    } else {
                        draftRepository.saveDraft(draft.copy(attachments = uploaded))
                        SubmitResult.None
                    }
                }
                is ExceptionFailure -> {
                    draftRepository.saveDraft(draft.copy(attachments = uploaded))
                    SubmitResult.None
                }
            }

            resultChannel.tryEmit(outcome)
            outcome
        }
    }

    suspend fun hasStoredDraft(): Boolean = draftRepository.draft.first() != null

    private suspend fun uploadAttachments(
        attachments: List<DraftAttachment>,
    ): List<DraftAttachment> = attachments.mapNotNull { att ->
        if (att.isUploaded) {
            att
        } else {
            val path = att.localPath ?: return@mapNotNull null
            val file = File(path)
            if (!file.isFile) return@mapNotNull null
            // The whole file is read into memory.
            val bytes = file.readBytes()
            val name = file.name
            // A failed upload leaves the attachment unchanged, so a later submit tries it again.
            when (val r = draftRepository.uploadImage(bytes, name)) {
                is Success -> att.copy(id = r.value.id, url = r.value.url)
                else -> att
            }
        }
    }

    private suspend fun deleteLocalFile(path: String?) {
        if (path == null) return
        withContext(Dispatchers.IO) {
            // Canonical paths resolve ".." and links, and the parent must be cacheDir itself, so
            // files in subdirectories or outside it are kept.
            val file = File(path)
            // Only copies kept in the cache directory are removed.
            if (file.canonicalFile.parentFile == cacheDir.canonicalFile) {
                file.delete()
            }
        }
    }

    companion object {

        private val retryCodes = setOf(422, 429)
    }
}
