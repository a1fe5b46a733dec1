/*
 * Runs one of several suspend actions chosen by kind, each driven by id and a Boolean flag. Kinds
 * 1 to 3 cast source to a different API holder, wrap the flag in a request body and return the raw
 * call result. Kind 0 changes a workspace's two-factor setting by running kind 3, then reports to
 * a WorkspaceViewModel. Every other kind runs a verification step on a VerifyViewModel. Kind 0 and
 * the verification branch return Unit.
 */
package app.workspace

import app.auth.ChatHolder
import app.auth.SessionManager
import app.auth.ApiKeyApi
import app.auth.UiMappingFunction
import app.auth.VerificationCoroutine
import app.account.RefusedNotice
import app.account.SyncStatus
import app.account.VerifyViewModel
import app.ui.base.ApiFailure
import app.ui.base.ExceptionFailure
import app.ui.base.Success
import app.dispatch2.safeApiCall
import app.account2.Utils
import com.peltato.console.model.request.ApiKeyPatchRequest
import com.peltato.console.model.request.PinnedRequest
import com.peltato.console.model.request.RequiredRequest
import kotlin.coroutines.Continuation

internal class RequestRunner(
    private val source: Any,
    private val id: String,
    private val flag: Boolean,
    private val kind: Int,
) : suspend () -> Any? {

    /** The merged-lambda form (ForgotPasswordClickHandler, InviteAcceptJob): an unused completion before the kind. */
    constructor(
        source: Any,
        id: String,
        flag: Boolean,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(source, id, flag, kind)

    override suspend operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner = source as WorkspaceViewModel
                val workspaceRepository = owner.accountRepository.workspaceRepository
                // This runs kind 3 on workspaceRepository, so that repository must be a ChatHolder
                // or the cast there throws ClassCastException. The call updates two-factor for
                // this id with the same flag.
                when (val result = Utils.safeApiCall(
                    RequestRunner(workspaceRepository, id, flag, 3),
                    true,
                    UiMappingFunction(5),
                )) {
                    is Success -> {
                        owner.clearResult("hub")
                        // On success the summary is patched locally with StateCopier kind 0, which
                        // sets requireTwoFactor to flag.
                        owner.emitEvent(WorkspacePatch(id, true, StateCopier(0, flag)))
                    }
                    else -> {
                        owner.showError("hub", result, null)
                        // On failure the error is shown under the same "hub" key, and a
                        // RefreshAction is sent instead of a patch, so no local change is applied.
                        owner.emitEvent(RefreshAction)
                    }
                }
            }
            1 -> return (source as SessionManager).apiService.pinChat(id, PinnedRequest(flag))
            2 -> return (source as ApiKeyApi).apiService.updateApiKey(id, ApiKeyPatchRequest(flag))
            3 -> return (source as ChatHolder).apiService.updateTwoFactor(id, RequiredRequest(flag))
            else -> {
                source as VerifyViewModel
                val step = source.step
                val codeError = source.codeError
                // Clearing the earlier code error first keeps a stale message from staying on
                // screen after this attempt.
                codeError.value = null
                val authApi = source.verifyRepository.authApi
                val verification = VerificationCoroutine(authApi, source.accountName, source.challengeId, id, 3)
                // With flag set, the call is session-bound (a 401 ends the session); otherwise it runs
                // directly.
                val result = if (!flag) {
                    safeApiCall(verification.asCall(), false)
                } else {
                    safeApiCall(verification.asCall(), true)
                }
                when (result) {
                    is Success -> {
                        // loading is set only in the session-bound case, and either way the step
                        // moves to DONE.
                        if (flag) source.loading.value = true
                        step.value = SyncStatus.DONE
                    }
                    is ApiFailure -> if (result.code == 401) {
                        // A 401 sends the message to passwordError and moves the step back to
                        // CODE. Any other API failure only sets codeError and leaves the step
                        // where it was.
                        source.passwordError.value = RefusedNotice(result.message)
                        step.value = SyncStatus.CODE
                    } else {
                        codeError.value = result.message
                    }
                    is ExceptionFailure -> source.handleFailure(result)
                }
            }
        }
        return Unit
    }
}
