package app.auth

import app.api.ConsoleApi
import com.peltato.console.model.request.EmailChangeRequest
import com.peltato.console.model.request.GoogleSignInRequest
import com.peltato.console.model.request.LoginCodeRequest
import com.peltato.console.model.request.ParticipantsRequest
import com.peltato.console.model.request.PasswordForgotRequest
import com.peltato.console.model.request.PinnedRequest
import com.peltato.console.model.request.RegisterCodeRequest
import com.peltato.console.model.response.AppReleaseCheck
import com.peltato.console.model.response.CodeSentResult
import com.peltato.console.model.response.MessagesPage
import com.peltato.console.model.response.OkResponse
import com.peltato.console.model.response.WaAddParticipantResult
import com.peltato.console.model.response.WaOutboundPage
import com.peltato.console.model.response.WorkspaceEventPage
import retrofit2.Response

/*
 * ConsoleApi endpoints under the names and argument shapes the app.auth call bodies use. Each one
 * is an endpoint the interface already holds (same path and body); these only build its request
 * model from plain arguments or fill in the argument the call leaves out.
 */

/** POST auth/password/forgot: e-mails a password reset code. */
suspend fun ConsoleApi.passwordForgot(body: PasswordForgotRequest) = requestPasswordReset(body)

/** POST auth/login/code: e-mails a sign-in code. */
suspend fun ConsoleApi.loginCode(body: LoginCodeRequest) = requestLoginCode(body)

/** POST auth/register/code: e-mails the code registration needs (when the server asks for one). */
suspend fun ConsoleApi.autoLoginCode(body: RegisterCodeRequest) = sendRegisterCode(body)

/** POST auth/google: signs in (or up) with a Google ID token. */
suspend fun ConsoleApi.googleSignIn(body: GoogleSignInRequest) = loginWithGoogle(body)

/**
 * POST auth/email/change: sends a confirmation code to the new [email]; [ticket] is the step-up
 * ticket the change is made under.
 */
suspend fun ConsoleApi.sendCode(ticket: String?, email: String): Response<CodeSentResult> =
    requestEmailChange(EmailChangeRequest(ticket, email.trim()))

/** POST auth/step-up/code: sends the step-up code again. */
suspend fun ConsoleApi.resendStepUpCode() = sendStepUpCode()

/** POST chats/{chatId}/pin. The route is keyed by the chat alone, so [accountId] is not sent. */
@Suppress("UNUSED_PARAMETER")
suspend fun ConsoleApi.setPinned(accountId: String, chatId: String, pinned: Boolean): Response<OkResponse> =
    pinChat(chatId, PinnedRequest(pinned))

/**
 * POST accounts/{a}/chats/{c}/group/participants with [action] ("add", "remove", "promote", ...)
 * for [participants]; the body's per-member outcomes become the response value (empty when the
 * server sends none). An error response passes through as it came.
 */
suspend fun ConsoleApi.updateParticipants(
    accountId: String,
    chatId: String,
    action: String,
    participants: List<String>,
): Response<List<WaAddParticipantResult>> {
    val response = updateGroupParticipants(accountId, chatId, ParticipantsRequest(action, participants))
    val errorBody = response.errorBody()
    return if (response.isSuccessful || errorBody == null) {
        Response.success(response.body()?.results.orEmpty(), response.raw())
    } else {
        Response.error(errorBody, response.raw())
    }
}

/** GET app-release/check for [platform] and the running build's version code. */
suspend fun ConsoleApi.checkAppRelease(platform: String, executedVersionCode: Int): Response<AppReleaseCheck> =
    checkAppRelease(platform, executedVersionCode)

/**
 * POST accounts/{id}/reconnect: [body] is the force flag (1, or null for a plain reconnect) and
 * the request body stays empty, whatever [sourceChannel] lists.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun ConsoleApi.reconnectAccount(accountId: String, body: Int?, sourceChannel: List<String>): Response<OkResponse> =
    reconnectAccount(accountId, body, emptyMap())

/**
 * GET accounts/{id}/messages/outbound: [userId] is the status filter and [language] the
 * recipient ("to") filter, in the endpoint's query order.
 */
suspend fun ConsoleApi.listOutboundMessages(
    accountId: String,
    userId: String?,
    page: Int,
    limit: Int,
    language: String?,
): Response<WaOutboundPage> = listOutboundMessages(accountId, userId, page, limit, language)

/**
 * GET workspaces/{id}/events: [category] is the page, [page] the page size, [limit] the event type
 * and [language] the account filter, in the endpoint's query order.
 */
suspend fun ConsoleApi.listWorkspaceEvents(
    workspaceId: String,
    category: Int,
    page: Int,
    limit: String?,
    language: String?,
): Response<WorkspaceEventPage> = listWorkspaceEvents(workspaceId, category, page, limit, language)

/** GET chats/{chatId}/messages without the starred filter. */
suspend fun ConsoleApi.listChatMessages(
    chatId: String,
    cursor: String?,
    limit: Int,
    query: String?,
    types: String?,
): Response<MessagesPage> = listChatMessages(chatId, cursor, limit, query, types, null)

/** A page of [limit] messages of [chatId] before [cursor] (all kinds, not only starred ones). */
suspend fun ConsoleApi.fetchMessages(
    chatId: String?,
    cursor: String?,
    limit: Int,
    query: String?,
    types: String?,
): Response<MessagesPage> = listChatMessages(chatId, cursor, limit, query, types, null)

/**
 * GET chats: one page of [limit] chats of [workspaceId] and [accountIds] under [filter] after
 * [cursor], ordered by [eventTime] ("oldest" for oldest first, null for the default order).
 */
suspend fun ConsoleApi.sendRequest(
    workspaceId: String?,
    accountIds: String?,
    filter: String?,
    cursor: String?,
    limit: Int,
    eventTime: String?,
) = listChats(workspaceId, accountIds, filter, cursor, limit, null, eventTime)
