/*
 * Suspend helpers that each make one API call and then update a view model: sending or resending a
 * sign-in code, switching an API key on or off, and pinning a conversation, plus a Google sign-in
 * request builder. AuthFlowContinuation stores an owner, an item and a flag, and runs one of these
 * helpers when invoked. It picks the helper from the owner's type and its kind number.
 */
package app.auth

import com.peltato.console.model.request.GoogleSignInRequest
import com.peltato.console.model.response.ApiKeyInfo
import com.peltato.console.model.ui.Conversation
import app.account.AuthCodeViewModel
import app.chatdetails.ChatDetailsViewModel
import app.chatdetails.ConversationPinnedEvent
import app.chats.ChatsViewModel
import app.chats.LoadedState
import app.network.apiCall
import app.network.safeApiCall
import app.ui.base.Result
import app.ui.base.Success
import app.ui.base.ApiFailure
import kotlinx.coroutines.flow.update

/**
 * A false remember becomes null, so the request carries the flag only when it is true; the secret
 * goes through trimToNull first.
 */
suspend fun AuthRepository.loginWithGoogle(email: String, secret: String, remember: Boolean) =
        api.googleSignIn(GoogleSignInRequest(email, remember.takeIf { it }, trimToNull(secret)))

suspend fun AuthCodeViewModel.sendCode(email: String, isResend: Boolean) {
        (if (isResend) resendError else sendError).value = null
        val repository = authService.repository
        val result = apiCall({ repository.api.sendCode(purpose, email) }, false)
        when {
            result is Success -> {
                val resendIn = result.data.resendInSec
                // Uses the server's resendInSec; when it is absent the timer runs 60 seconds.
                startResendTimer(email, resendIn ?: 60)
            }

            else -> {
                // A rate-limited first request for the same address restarts the timer instead of showing an error
                if (result is ApiFailure && result.code == 429 && !isResend && email.trim().equals(
                        lastEmail,
                        ignoreCase = true
                    )
                ) {
                    // Reuses the current cooldown value rather than one from the failed response.
                    startResendTimer(email, resendCooldown.value)
                } else {
                    (if (isResend) resendError else sendError).value = errorMessage(result, false)
                }
            }
        }
    }

    suspend fun ChatsViewModel.updateApiKeyInList(updated: ApiKeyInfo, enabled: Boolean) {
        // Switches the key in the list before the server call, and only in LoadedState; any other
        // state is returned unchanged.
        uiState.update { state ->
            if (state is LoadedState) {
                LoadedState((state.keys as List<ApiKeyInfo>).map { item ->
                    if (item.id == updated.id) item.copy(enabled = enabled) else item
                })
            } else {
                state
            }
        }
        val apiKeys = repository.apiKeys
        val result = safeApiCall({ apiKeys.setEnabled(updated.id, enabled) }, true, { it })
        showResult(result)
        // Runs whether the call succeeded or failed, so a rejected switch is replaced by the
        // server's list.
        reloadKeys()
    }

    suspend fun ChatDetailsViewModel.setConversationEnabled(conversation: Conversation, enabled: Boolean): Result<*> {
        val r = repository
        val accountId = conversation.accountId
        val chatId = conversation.id
        val holder = r.apiHolder
        val result = safeApiCall({ holder.api.setPinned(accountId, chatId, enabled) }, true, { it })
        if (result is Success) {
            // Only a successful call for the conversation still shown updates the state and sends
            // the event; otherwise the result is returned with no UI change.
            if (isCurrent(conversation)) {
                val updated = conversation.copy(pinned = enabled)
                conversationState.value = updated
                eventChannel.send(ConversationPinnedEvent(updated, enabled))
            }
        }
        return result
    }

/**
 * The request bodies this file holds, as one merged-lambda object. Built from the e-mail change
 * screen's view model it sends (or, with the resend flag, sends again) the code to [text]
 * ([sendCode]). Built with an item and a flag it is kind 3, an API key switched on or off
 * ([updateApiKeyInList]), or any other kind, a conversation's pin switched ([setConversationEnabled]).
 */
class AuthFlowContinuation private constructor(
    private val owner: Any,
    private val item: Any?,
    private val flag: Boolean,
    val kind: Int,
) : suspend () -> Any? {

    /**
     * This constructor sets kind to -1, and stores the email as the item and isResend as the flag.
     */
    constructor(
        isResend: Boolean,
        viewModel: AuthCodeViewModel,
        email: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(viewModel, email, isResend, -1)

    constructor(
        owner: Any,
        item: Any,
        flag: Boolean,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        kind: Int,
    ) : this(owner, item, flag, kind)

    /**
     * The owner type is checked before kind, so an AuthCodeViewModel always sends a code. Any kind
     * other than 3 is cast to ChatDetailsViewModel, so another owner type fails with
     * ClassCastException.
     */
    override suspend fun invoke(): Any? = when {
        owner is AuthCodeViewModel -> owner.sendCode(item as String, flag)
        kind == 3 -> (owner as ChatsViewModel).updateApiKeyInList(item as ApiKeyInfo, flag)
        else -> (owner as ChatDetailsViewModel).setConversationEnabled(item as Conversation, flag)
    }
}
