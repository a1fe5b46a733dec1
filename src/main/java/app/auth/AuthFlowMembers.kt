package app.auth

import app.account.AuthCodeViewModel
import app.chat2.DateFormats
import app.chatdetails.ChatDetailsViewModel
import app.chats.ChatsViewModel
import app.login.FieldError
import app.support2.ChatActions
import app.support2.UserSessionHolder
import app.ui.base.Result
import com.peltato.console.model.request.ApiKeyPatchRequest
import com.peltato.console.model.response.ApiKeyInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

/*
 * The members the merged request lambdas of this package ([AuthFlowContinuation],
 * [ParticipantAddContinuation]) call on the view models of the e-mail change, API keys and chat
 * details screens, under the names they call them by.
 */

// --- E-mail change (AuthCodeViewModel): POST auth/email/change ---

/** The error under the new-address field, shown after a first send. */
@Suppress("UNCHECKED_CAST")
internal val AuthCodeViewModel.sendError: MutableStateFlow<Any?>
    get() = emailError as MutableStateFlow<Any?>

/** The error of a resend, shown on the code step (under the code field). */
@Suppress("UNCHECKED_CAST")
internal val AuthCodeViewModel.resendError: MutableStateFlow<Any?>
    get() = codeError as MutableStateFlow<Any?>

/** The session whose repository sends the code. */
internal val AuthCodeViewModel.authService: UserSessionHolder get() = authApi

/** The signed-in session's auth repository (its console API). */
internal val UserSessionHolder.repository: AuthRepository get() = userRepository

/** The step-up ticket the change is made under, sent with the code request. */
internal val AuthCodeViewModel.purpose: String? get() = route

/** The address the last code went to ([AuthCodeViewModel.requestCode] keeps it in `code`). */
internal val AuthCodeViewModel.lastEmail: String get() = code

/** Seconds before another code may be sent; 0 when one may. */
@Suppress("UNCHECKED_CAST")
internal val AuthCodeViewModel.resendCooldown: StateFlow<Int> get() = attemptsFlow as StateFlow<Int>

/**
 * A code went to [email]: remembers the address (also as the one the confirm sends and, masked, the
 * code and done steps show), clears the code error, counts [seconds] down before another may be
 * sent and shows the code step ([AuthCodeViewModel.requestCode]).
 */
internal fun AuthCodeViewModel.startResendTimer(email: String, seconds: Int) {
    this.email = email.trim()
    newEmail = this.email
    maskedEmail = DateFormats.maskEmail(this.email)
    AuthCodeViewModel.requestCode(this, email, seconds)
}

/** The field error a failed [result] shows ([app.account.ResultHandlingViewModel.toErrorState]). */
internal fun AuthCodeViewModel.errorMessage(result: Result<*>, codeMismatch: Boolean): FieldError? =
    toErrorState(result, codeMismatch)

// --- API keys (ChatsViewModel): PATCH api-keys/{id} ---

/** The API-key calls of the screen's repository. */
internal val app.support2.ChatResolver.apiKeys: ApiKeyApi get() = directoryRepository

/** PATCH api-keys/{id}: switches the key on or off; the server answers with the updated key. */
internal suspend fun ApiKeyApi.setEnabled(id: String, enabled: Boolean): Response<ApiKeyInfo> =
    api.updateApiKey(id, ApiKeyPatchRequest(enabled))

/** Loads the key list again (GET api-keys), as the screen's refresh does. */
internal suspend fun ChatsViewModel.reloadKeys() = loadChats()

// --- Chat details (ChatDetailsViewModel) ---

/** The chat repository the details screen's pin and participant calls go through. */
internal val ChatDetailsViewModel.repository: ChatActions get() = chatActions

/** The console API of the repository's session, in the holder the calls take it from. */
internal val ChatActions.apiHolder: ApiClientHolder get() = ApiClientHolder(chatRepository.apiService)

/** Loads the group's members again from the server (after members were added). */
internal fun ChatDetailsViewModel.refreshDetails() = loadMembers()
