package app.auth

import com.peltato.console.model.request.EmailChangeRequest
import com.peltato.console.model.request.PasswordResetRequest
import com.peltato.console.model.request.StepUpRequest
import kotlin.coroutines.Continuation

/**
 * The verification calls of [repository] over three strings, picked by [kind]: 0 confirms an
 * e-mail change (step-up ticket, new e-mail, e-mailed code; answered with a new session), 3 sets
 * a new password with the reset code (e-mail, code, new password), and any other kind is the
 * step-up check (password, authenticator code, e-mailed code; only the asked-for ones are given).
 */
class VerificationCoroutine(
    private val repository: AuthRepository,
    private val first: String?,
    private val second: String?,
    private val third: String?,
    val kind: Int,
) : suspend () -> Any? {

    /** The merged-lambda form, with the unused completion before the kind. */
    constructor(
        repository: AuthRepository,
        first: String?,
        second: String?,
        third: String?,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
        kind: Int,
    ) : this(repository, first, second, third, kind)

    override suspend fun invoke(): Any? = when (kind) {
        0 -> repository.api.confirmEmailChange(EmailChangeRequest(first, second!!.trim(), third?.trim()))
        3 -> repository.api.resetPassword(PasswordResetRequest(first!!.trim(), second!!.trim(), third!!))
        else -> repository.api.stepUp(StepUpRequest(first, second?.trim(), third?.trim()))
    }
}
