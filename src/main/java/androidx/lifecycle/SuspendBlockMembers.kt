package androidx.lifecycle

import app.api.ConsoleApi
import app.chatdetails.ChatDetailsViewModel
import app.support.DraftAttachmentStore
import app.support.Shot
import app.support.SupportRepositories
import app.ui.base.Result
import app.ui.base.Success
import com.peltato.console.model.request.CreateGroupRequest
import com.peltato.console.model.request.TemplateRequest
import com.peltato.console.model.response.SupportAttachment
import com.peltato.console.model.response.WaAddParticipantResult
import com.peltato.console.model.response.WaRetriedSend
import com.peltato.console.model.response.WaTemplate
import com.peltato.console.model.response.WorkspaceMember
import com.peltato.console.model.response.WorkspaceSummary
import com.peltato.console.model.ui.ChatMessage
import com.peltato.console.model.ui.DraftAttachment
import common.apiCall
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response

/*
 * The repositories and members SuspendBlock's cases reach on the view models, built on the
 * console API the view models already hold (jobs.md, section 2).
 */

/** A repository whose calls are the console API's own (`repository.api.call(...)`). */
class ConsoleApiHolder(val api: ConsoleApi)

// ── case 1: support-ticket attachments ──

/** The support repository of the ticket draft; its API uploads attachments (POST support/attachments). */
val DraftAttachmentStore.supportRepository: ConsoleApiHolder
    get() = ConsoleApiHolder(SupportRepositories.of(this).draftAdapter)

/**
 * Uploads one attachment as the multipart part "file", labelled image/jpeg whatever the name
 * says (as TicketDraftRepository.uploadImage sends it).
 */
suspend fun ConsoleApi.uploadAttachment(content: ByteArray, fileName: String): Result<SupportAttachment> {
    val part = MultipartBody.Part.createFormData("file", fileName, content.toRequestBody("image/jpeg".toMediaType()))
    return apiCall({ uploadSupportAttachment(part) }, true)
}

/** A copy of the entry with [attachment] and the uploading flag replaced; the key stays. */
fun Shot.copy(attachment: DraftAttachment = this.attachment, isUploading: Boolean = this.uploading): Shot =
    Shot(key, attachment, isUploading)

/**
 * Whether a failed upload leaves the draft: the store's owner answers through the callback it
 * passed in (its own flag, read when the upload fails).
 */
fun DraftAttachmentStore.dropFailedUploads(): Boolean = callback.invoke() == true

/** How many failed uploads were dropped from the draft (the store's counter). */
@Suppress("UNCHECKED_CAST")
val DraftAttachmentStore.droppedUploads: MutableStateFlow<Int>
    get() = pendingCount as MutableStateFlow<Int>

// ── case 4: retrying a stranded send ──

/** POST accounts/{accountId}/messages/outbound/{sendId}/retry. */
suspend fun ConsoleApi.retrySend(accountId: String, sendId: String): Response<WaRetriedSend> =
    retryOutboundMessage(accountId, sendId, emptyMap())

/** The message with its failure reason replaced ([ChatMessage.failReason]). */
fun ChatMessage.copy(failureReason: String?): ChatMessage = copy(failReason = failureReason)

// ── case 5: message templates ──

/** PATCH templates/{id}: new title and text for a template. */
suspend fun ConsoleApi.updateTemplate(id: String, title: String, body: String): Response<WaTemplate> =
    updateTemplate(id, TemplateRequest(title, body))

/** POST templates: a new template in [workspaceId] (null: the server's default scope). */
suspend fun ConsoleApi.createTemplate(title: String, body: String, workspaceId: String?): Response<WaTemplate> =
    createTemplate(TemplateRequest(title, body, workspaceId))

// ── cases 6 and 7: the workspace of the open conversation ──

/** Workspace look-ups of the chat details screen. */
class WorkspaceLookups(private val api: ConsoleApi) {
    /** The record of workspace [workspaceId] (GET workspaces); null when it is not among the user's. */
    suspend fun fetchBalance(workspaceId: String?): Result<WorkspaceSummary?> {
        val result = apiCall({ api.listWorkspaces() }, true)
        if (result !is Success) {
            @Suppress("UNCHECKED_CAST")
            return result as Result<WorkspaceSummary?>
        }
        return Success(result.data?.firstOrNull { it.id == workspaceId })
    }

    /** The members of workspace [workspaceId] (GET workspaces/{id}/members), the assignee options. */
    suspend fun fetchDetails(workspaceId: String): Result<List<WorkspaceMember>> =
        apiCall({ api.listWorkspaceMembers(workspaceId) }, true)
}

/** Loads the workspace record for SuspendBlock case 6. */
val ChatDetailsViewModel.balanceRepository: WorkspaceLookups
    get() = WorkspaceLookups(chatActions.chatRepository.apiService)

/** Loads the workspace's members for the assignee picker (SuspendBlock case 7). */
val ChatDetailsViewModel.detailsRepository: WorkspaceLookups
    get() = WorkspaceLookups(chatActions.chatRepository.apiService)

// ── case 9: creating a group ──

/**
 * POST accounts/{accountId}/groups, answered with one row per participant (the creator left out,
 * WaCreateGroupResult.participantResults); an error answer passes through with its body.
 */
suspend fun ConsoleApi.createGroup(
    accountId: String,
    subject: String,
    participants: List<String>,
): Response<List<WaAddParticipantResult>> {
    val response = createGroup(accountId, CreateGroupRequest(subject, participants))
    if (response.isSuccessful) {
        return Response.success(response.body()?.participantResults().orEmpty(), response.raw())
    }
    return Response.error(response.errorBody() ?: "".toResponseBody(null), response.raw())
}
