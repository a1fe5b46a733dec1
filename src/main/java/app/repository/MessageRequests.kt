package app.repository

import app.auth.SessionManager
import com.peltato.console.model.request.EditMessageRequest
import com.peltato.console.model.request.PinMessageRequest
import com.peltato.console.model.request.ReactRequest
import com.peltato.console.model.request.RevokeRequest
import com.peltato.console.model.request.StarRequest
import com.peltato.console.model.response.OkResponse
import retrofit2.Response

/*
 * The message-menu requests of the chat screen, by the request codes their
 * callers pass: each runs one POST accounts/{a}/messages/… call through the session's API.
 */

/**
 * A yes/no change of message [waMessageId] of account [accountId]: [code] 3 pins or unpins it
 * (…/pin), 4 revokes it, for everyone when [flag] is set (…/revoke), 5 stars or unstars it
 * (…/star).
 */
class MessageFlagRequest(
    private val session: SessionManager,
    private val accountId: String,
    private val waMessageId: String,
    private val flag: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val code: Int,
) : suspend () -> Response<OkResponse> {
    override suspend fun invoke(): Response<OkResponse> {
        val api = session.apiService
        return when (code) {
            3 -> api.pinMessage(accountId, PinMessageRequest(waMessageId, flag))
            4 -> api.revokeMessage(accountId, RevokeRequest(waMessageId, flag))
            5 -> api.starMessage(accountId, StarRequest(waMessageId, flag))
            else -> throw IllegalArgumentException("unknown message flag request $code")
        }
    }
}

/**
 * A text change of message [waMessageId] of account [accountId]: [code] 0 edits its body to
 * [text] (…/edit), 2 reacts to it with the emoji [text] (…/react).
 */
class MessageTextRequest(
    private val session: SessionManager,
    private val accountId: String,
    private val waMessageId: String,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val code: Int,
) : suspend () -> Response<OkResponse> {
    override suspend fun invoke(): Response<OkResponse> {
        val api = session.apiService
        return when (code) {
            0 -> api.editMessage(accountId, EditMessageRequest(waMessageId, text))
            2 -> api.reactToMessage(accountId, ReactRequest(waMessageId, text))
            else -> throw IllegalArgumentException("unknown message text request $code")
        }
    }
}

/** Maps an action's OK answer to Unit ([kind] 0: revoke, 1: pin); the answer carries nothing else. */
class ResponseMapper(@Suppress("UNUSED_PARAMETER") kind: Int) : (OkResponse) -> Unit {
    override fun invoke(response: OkResponse) = Unit
}
