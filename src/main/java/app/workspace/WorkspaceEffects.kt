package app.workspace

import app.avatar.UiText
import com.peltato.console.model.response.WorkspaceEvent
import com.peltato.console.model.response.WorkspaceEventPage
import com.peltato.console.model.response.WorkspaceMember

/**
 * A one-off effect the workspace settings view model sends to its screens: a patch of the shown
 * workspace ([WorkspacePatch]), a finished step ([DoneState]), a failure to show ([FailedState]),
 * a joined or created workspace ([JoinedState]), a reload ([RefreshAction]) or closing the page
 * ([CloseAction]).
 */
abstract class UiAction {
    companion object {
        /** A failure under [key] shown as [message]. */
        fun Exception(key: String, message: UiText): UiAction = FailedState(key, message)
    }
}

/** The view model's effect type under the name the view model declares its channel with. */
typealias WorkspaceSettingsEvent = UiAction

/** Asks the screen to load the workspace again from the server. */
object RefreshAction : UiAction() {
    override fun toString(): String = "Reload"
}

/**
 * Asks the screen to reset what it shows to the session's workspace as stored (the workspace
 * pages take the workspace list again, as for [RefreshAction]).
 */
object ResetAction : UiAction() {
    override fun toString(): String = "Reset"
}

/** Asks the screen to close, e.g. after the user lost the admin role. */
object CloseAction : UiAction() {
    override fun toString(): String = "Close"
}

/** Whether the invite is loading or failed to load: [InviteLoadState] under its callers' name. */
typealias InviteState = InviteLoadState

/** A loaded list with its flags: [ListLoadState] under its callers' name. */
typealias ListState<T> = ListLoadState<T>

/** Applies a fetched or rotated invite to a workspace: [InviteAcceptFunction] under its callers' name. */
typealias InvitePatch = InviteAcceptFunction

/** The members list after a successful load. */
fun MembersState(items: List<WorkspaceMember>): ListLoadState<WorkspaceMember> =
    ListLoadState(items, true, false, false)

/** [ListLoadState] with the named fields replaced. */
fun <T> ListLoadState<T>.copy(
    items: List<T> = this.items,
    loaded: Boolean = this.loaded,
    loading: Boolean = this.loading,
    failed: Boolean = this.failed,
): ListLoadState<T> = ListLoadState(items, loaded, loading, failed)

/** The events loaded so far, under the name the page loader reads. */
val ActivityState.items: List<WorkspaceEvent>
    get() = events

/**
 * [ActivityState] with the named fields replaced; the page loader's names: items are the events,
 * hasMore is hasNext and page is the next page to load.
 */
fun ActivityState.copy(
    items: List<WorkspaceEvent> = events,
    accounts: List<WorkspaceEventPage.AccountRef> = this.accounts,
    hasMore: Boolean = hasNext,
    page: Int = nextPage,
    type: String? = this.type,
    accountId: String? = this.accountId,
    loaded: Boolean = this.loaded,
    loading: Boolean = this.loading,
    failed: Boolean = this.failed,
): ActivityState = ActivityState(items, accounts, hasMore, page, type, accountId, loaded, loading, failed)

/**
 * The workspace webhook's page: the events it is sent, loaded a page at a time ([nextPage], until
 * [endReached]), with the webhook's [url] and [secret] shown above them.
 */
data class WebhookState(
    val items: List<WorkspaceEvent> = emptyList(),
    val endReached: Boolean = false,
    val nextPage: Int = 1,
    val url: String? = null,
    val secret: String? = null,
    val loaded: Boolean = false,
    val loading: Boolean = false,
    val failed: Boolean = false,
)

/**
 * The invite's load state ([state]) as a flow of it: the invite page lists it among the flows it
 * re-renders on and reads the state itself from [state].
 */
class InviteStateFlow(@JvmField val state: kotlinx.coroutines.flow.StateFlow<InviteLoadState>) :
    kotlinx.coroutines.flow.Flow<InviteLoadState> by state

/** The invite's load state as the workspace tab reads it: [state] (loaded, loading, failed). */
class InviteLoader(@JvmField val state: kotlinx.coroutines.flow.StateFlow<ListLoadState<Any?>>)
