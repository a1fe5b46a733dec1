package app.inbox

import app.api.ConsoleApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * The inbox's assign sheet loads whom a chat can be assigned to (InboxActions case 6, then
 * InboxMenuAction cases 1 and 12): first the users of the chat's account, then the workspace's
 * members. p0_2 cases 21 and 22 call these with their own continuation, so each call takes it as
 * its last argument and answers an app.ui.base.Result (or COROUTINE_SUSPENDED).
 */

/** The users of an account (GET accounts/{accountId}/users). */
class AccountUsersLoader(private val api: () -> ConsoleApi) {
    @Suppress("UNCHECKED_CAST")
    fun loadForAccount(accountId: String, continuation: Continuation<*>): Any? =
        (suspend { app.dispatch2.safeApiCall({ api().listAccountUsers(accountId) }, true) })
            .startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}

/** The members of a workspace (GET workspaces/{id}/members); no workspace gives an empty list. */
class WorkspaceMembersLoader(private val api: () -> ConsoleApi) {
    @Suppress("UNCHECKED_CAST")
    fun search(workspaceId: String?, continuation: Continuation<*>): Any? =
        (suspend {
            if (workspaceId == null) {
                app.ui.base.Success(emptyList<Any?>())
            } else {
                app.dispatch2.safeApiCall({ api().listWorkspaceMembers(workspaceId) }, true)
            }
        }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}
