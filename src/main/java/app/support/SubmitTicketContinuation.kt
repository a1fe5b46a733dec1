/*
 * Runs one of five suspend actions picked by classId: a support ticket submission (0), a
 * verification request through the auth repository (1), a login call (2), the step-up verification
 * form (3) and a chat list request (any other id). Each constructor fixes classId and packs its
 * arguments into owner, first, second, third and extra. invoke casts owner and extra to the types
 * its case expects, so a constructor's classId must match what it stores. Case 1 returns
 * applyResult's value, case 2 returns the login response, and the rest return Unit.
 */
package app.support

import app.account.StepUpField
import app.account.StepUpFormState
import app.account.StepUpViewModel as VerificationViewModel
import app.account2.Utils
import app.auth.AuthRepository
import app.auth.ChatsRequestCoroutine
import app.auth.VerificationCoroutine
import app.avatar.DoneState
import app.chat2.StepUpRequirement
import app.chatlist.ChatsListCallback
import app.chats.ChatListViewModel
import app.login.CodeMismatchError
import app.login.FieldError
import app.login.Message
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import com.peltato.console.model.request.LoginRequest
import com.peltato.console.model.request.NativeAttestation
import com.peltato.console.model.request.TicketDiagnostics
import com.peltato.console.model.response.StepUpTicket

/**
 * Suspend block shared by several screens; [classId] selects the action that runs.
 */
class SubmitTicketContinuation private constructor(
    private val classId: Int,
    private val owner: Any?,
    private val first: String,
    private val second: String,
    private val third: String?,
    private val extra: Any?
) : suspend () -> Any? {

    constructor(repository: AuthRepository, first: String, second: String, third: String?) :
        this(1, repository, first, second, third, null)

    /**
     * The caller picks classId. For 0 the owner must be a TicketComposeViewModel and extra a
     * TicketDiagnostics or null; third must be non-null when the task holder is disabled.
     */
    constructor(owner: Any?, first: String, second: String, third: String?, extra: Any?, classId: Int) :
        this(classId, owner, first, second, third, extra)

    /**
     * The form the step-up screen builds (classId 3, the requirement in extra); a missing
     * password or authenticator text is sent as empty.
     */
    constructor(
        owner: Any?,
        first: String?,
        second: String?,
        third: String?,
        extra: Any?,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        classId: Int,
    ) : this(classId, owner, first.orEmpty(), second.orEmpty(), third, extra)

    /**
     * Always case 4. The list goes into extra and third is null.
     */
    constructor(chatListViewModel: ChatListViewModel, first: String, list: List<*>, second: String) :
        this(4, chatListViewModel, first, second, null, list)

    /**
     * The broadcast composer's send (WorkspaceDialogAction's last kind): the same chat list
     * request, built from the screen's view model, which the view-model factory provides as a
     * [ChatListViewModel]; the continuation argument is unused, as in the step-up form.
     */
    constructor(
        viewModel: chats.BroadcastComposeViewModel,
        first: String,
        list: List<*>,
        second: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(4, viewModel, first, second, null, list)

    /**
     * Any id other than 0 to 3 takes the chat list branch, whose owner cast throws
     * ClassCastException if the owner is not a ChatListViewModel.
     */
    override suspend fun invoke(): Any? = when (classId) {
        0 -> {
            val ticketDiagnostics = extra as TicketDiagnostics?
            val ticketComposeViewModel = owner as TicketComposeViewModel
            val category = ticketComposeViewModel.selectedCategoryState.value
            // With no category selected nothing is saved or queued, the submit state is left as
            // is, and the block returns Unit.
            if (category != null) {
                // Stored trimmed on the view model because sendDraft builds the draft from these
                // fields, not from its arguments.
                ticketComposeViewModel.subject = first.trim()
                ticketComposeViewModel.body = second.trim()
                ticketComposeViewModel.submitStateFlow.value = TicketSubmitting
                val includeDiagnostics = ticketComposeViewModel.diagnosticsEnabledState.value
                // A disabled task holder saves the draft at once, casting third to String so a
                // null key throws. Otherwise the submission is queued on drafts.
                if (!ticketComposeViewModel.taskHolder.enabled.value) {
                    ticketComposeViewModel.sendDraft(third as String, category, includeDiagnostics, ticketDiagnostics)
                } else {
                    ticketComposeViewModel.drafts.execute(
                        SubmitTicketCoroutine(ticketComposeViewModel, includeDiagnostics, ticketDiagnostics, third, category, null)
                    )
                }
            }
            Unit
        }
        1 -> {
            val authRepository = owner as AuthRepository
            // The result goes to applyResult, whose return value becomes this block's result.
            val result = Utils.safeApiCall(VerificationCoroutine(authRepository, first, second, third, null, 0), false)
            authRepository.applyResult(result)
        }
        2 -> {
            val consoleApi = (owner as AuthRepository).api
            // Only the login is trimmed; the password is sent exactly as typed. A code of " 12 "
            // becomes "12", and "  " becomes null.
            val login = first.trim()
            // A blank code is sent as no code at all
            val code = third?.trim()?.ifEmpty { null }
            // Not wrapped in safeApiCall, so a failing call throws to whoever invoked the block.
            consoleApi.login(LoginRequest(login, second, code, extra as NativeAttestation?))
        }
        3 -> {
            val stepUpRequirement = extra as StepUpRequirement
            val totpRequired = stepUpRequirement.totpRequired
            val codeRequired = stepUpRequirement.codeRequired
            val verificationViewModel = owner as VerificationViewModel
            val formState = verificationViewModel.formState
            // Clears the previous error before the request so a stale message does not stay up
            // during the retry.
            formState.value = null
            // Only the credentials the requirement asks for are sent. With only totpRequired true
            // the call gets null, second, null.
            val result = Utils.safeApiCall(
                VerificationCoroutine(
                    verificationViewModel.confirmAction.repository,
                    if (stepUpRequirement.passwordRequired) first else null,
                    if (totpRequired) second else null,
                    if (codeRequired) third else null,
                    null,
                    5
                ),
                false
            )
            // This field takes non-401 and exception failures, with code ahead of TOTP ahead of
            // password. If code and TOTP are both required, the error goes on CODE.
            val stepUpField = if (codeRequired) StepUpField.CODE else if (totpRequired) StepUpField.TOTP else StepUpField.PASSWORD
            when (result) {
                is Success -> {
                    // The ticket is set before the DoneState event so anything reacting to the
                    // event can read it.
                    verificationViewModel.ticket = (result.value as StepUpTicket).ticket
                    verificationViewModel.sendEvent(DoneState("confirm"))
                }
                is ApiFailure -> {
                    val code = result.code
                    val message = result.message
                    // Checks run in order: a 401 with message "2FA", in any case, marks TOTP, even
                    // when a code is required. Another 401 marks a code mismatch if a code is
                    // required, else puts the message on the password. Any other status puts the
                    // message on stepUpField.
                    formState.value = if (code == 401 && message.equals("2FA", true)) {
                        StepUpFormState(StepUpField.TOTP, FieldError)
                    } else if (code == 401 && codeRequired) {
                        StepUpFormState(StepUpField.CODE, CodeMismatchError)
                    } else if (code == 401) {
                        StepUpFormState(StepUpField.PASSWORD, Message(message))
                    } else {
                        StepUpFormState(stepUpField, Message(message))
                    }
                }
                is ExceptionFailure -> verificationViewModel.showFailure(stepUpField, result)
            }
            Unit
        }
        else -> {
            val chatListViewModel = owner as ChatListViewModel
            val list = extra as List<*>
            // Only the second text is trimmed; first and the list are passed unchanged.
            val trimmed = second.trim()
            val result = Utils.safeApiCall(
                ChatsRequestCoroutine(chatListViewModel.chatResolver.repository, first, list, trimmed, null),
                true
            )
            chatListViewModel.handleResult(result, ChatsListCallback(12, null, chatListViewModel))
            Unit
        }
    }
}
