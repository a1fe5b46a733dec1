package app.chatdetails

import android.content.Context
import app.avatar.UiText
import app.chat2.Needed
import app.ui.base.BaseViewModel
import app.ui.base.ExceptionFailure
import app.ui.base.Result
import com.peltato.console.model.response.WaGroupJoinRequest
import com.peltato.console.model.response.WaGroupMember
import com.peltato.console.model.ui.Conversation

/*
 * The chat details screen's state types (ChatDetailsViewModel and the jobs that fill it).
 */

/**
 * The group's invite-link state under the names the view model's loader (loadGroupDetails) uses:
 * [InviteState] with [loading] its busy flag, `accountIssue` the account step asked for,
 * `completed` whether that came from a conflict, and [pendingReload] whether the link loads once
 * the account is ready again.
 */
typealias GroupDetailsState = InviteState

val InviteState.loading: Boolean get() = busy
val InviteState.pendingReload: Boolean get() = fetchWhenBack

/** [InviteState] with the given fields changed, under the loader's names; the link and reconnecting flag are kept. */
fun InviteState.copy(
    loading: Boolean = busy,
    error: UiText? = this.error,
    accountIssue: Needed? = asked,
    completed: Boolean = fromConflict,
    pendingReload: Boolean = fetchWhenBack,
): InviteState = InviteState(link, loading, error, accountIssue, completed, reconnecting, pendingReload)

/**
 * The details screen's tabs: the chat's info and the customer (CRM) panel. The Java screens name
 * it ChatRow, and the tab buttons' listener reads the values through [DetailsTab].
 */
enum class ChatRow : DetailsTab { INFO, C360 }

/** [ChatRow] under the name the view model's state uses. */
typealias InfoTab = ChatRow

/**
 * The group's members: the list ([members], null until loaded), whether the server answered
 * from its cache, [loading], and the failure of the last load ([errorText] to show, [failReason] as
 * the server gave it).
 */
data class GroupMembersState(
    @JvmField val members: List<WaGroupMember>? = null,
    val cached: Boolean = false,
    @JvmField val loading: Boolean = false,
    val errorText: UiText? = null,
    val failReason: String? = null,
) {
    /** The server's reason for the failed load ([failReason]), as the details screen shows it (blank: network error). */
    @JvmField val error: String? = failReason

    /**
     * The state as the details screen builds it: [members] and [loading] unless the matching [mask]
     * bit (1 members, 2 loading) asks for the default; the rest take their defaults.
     */
    constructor(members: List<WaGroupMember>?, loading: Boolean, mask: Int) : this(
        members = if (mask and 1 != 0) null else members,
        loading = if (mask and 2 != 0) false else loading,
    )
}

/**
 * [GroupMembersState.copy] as loadMembers starts a load: [error] is the text to show; clearing it
 * (null) clears the server's reason too.
 */
fun GroupMembersState.copy(loading: Boolean, error: UiText?): GroupMembersState =
    copy(loading = loading, errorText = error, failReason = if (error == null) null else failReason)

/**
 * Requests to join the group: the list ([requests], null until loaded), [loading], the request
 * being answered ([processingRequestId]; one at a time) and the [error] of the last load.
 */
data class TooManyTickets(
    @JvmField val requests: List<WaGroupJoinRequest>? = null,
    val loading: Boolean = false,
    val processingRequestId: String? = null,
    @JvmField val error: UiText? = null,
) {
    /** The request being answered ([processingRequestId]), as the details screen reads it. */
    @JvmField val pendingAction: String? = processingRequestId
}

/** [TooManyTickets] under the name the view model and the jobs use: the group's join requests. */
typealias JoinRequestsState = TooManyTickets

/** [JoinRequestsState.copy] under the name JoinRequestAction gives the request being answered. */
fun JoinRequestsState.copy(pendingRequestId: String?): JoinRequestsState =
    copy(processingRequestId = pendingRequestId)

/** The request being answered, under JoinRequestAction's name. */
val JoinRequestsState.pendingRequestId: String? get() = processingRequestId

/** Loading of the chat's activity log. */
enum class ActivityCallback { IDLE, LOADING, FAILED }

/** How the Customer tab renders: the app's own panel, the workspace's web panel, or nothing set up. */
enum class CrmPanelMode { NATIVE, WEB, NOT_CONFIGURED }

/** An action of the details screen failed: its key and the text to show. */
typealias ActionFailed = FailedResult

/** The conversation on screen changed ([closeAfter]: the screen closes once it has published it). */
class ShowDialogEvent(
    @JvmField val conversation: Conversation,
    @JvmField val closeAfter: Boolean,
) : UiEvent()

/** [ShowDialogEvent] under the name the view model sends it by. */
typealias ConversationUpdated = ShowDialogEvent

/** The exception of a failed call ([ExceptionFailure.cause]). */
val ExceptionFailure<*>.throwable: Exception get() = cause

/**
 * Passes a failed [result] on as BaseViewModel.handleResult does (an exception is reported, an
 * API error shown); a success runs [onSuccess].
 */
fun BaseViewModel.reportFailure(
    result: Result<*>,
    onException: (() -> Unit)?,
    onApiError: ((Int, String) -> Unit)?,
    onSuccess: (Any?) -> Unit,
): Any? = handleResult(result, onException, onApiError, onSuccess)

/** Known LID-to-phone mappings ([LidMappingStore.lidSnapshotsFlow]) under the name the details screen reads. */
@Suppress("UNCHECKED_CAST")
val app.avatar.LidMappingStore.lidMap: kotlinx.coroutines.flow.StateFlow<Map<String, String>>
    get() = lidSnapshotsFlow as kotlinx.coroutines.flow.StateFlow<Map<String, String>>

/** Why a join request could not be answered: the server's words or a string resource. */
typealias JoinRequestError = app.avatar.UiText

/** A [JoinRequestError] with the server's own text. */
typealias FeedbackText = app.avatar.RawText

/** A [JoinRequestError] with a string resource. */
typealias FeedbackResource = app.avatar.ResourceText

/** The chat was deleted: the screen publishes it and closes ([ShowDialogEvent] with closeAfter). */
typealias DeleteChatEvent = ShowDialogEvent

/** The account left the group: the screen publishes the chat as it is and closes (ChatDetailsCollector). */
object ChatDetailsEmptyEvent : UiEvent()

/**
 * The session a details job's call runs on: the merged call objects (MessageActionContinuation,
 * MessageActionLambda) take the SessionManager itself as their service.
 */
class SessionCalls(val apiService: app.auth.SessionManager)
