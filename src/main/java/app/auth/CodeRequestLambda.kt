/*
 * Wraps one of three email-code calls on owner.api as a no-argument suspend function chosen by
 * variant; each sends the trimmed email with the attestation.
 */
package app.auth

import com.peltato.console.model.request.LoginCodeRequest
import com.peltato.console.model.request.NativeAttestation
import com.peltato.console.model.request.PasswordForgotRequest
import com.peltato.console.model.request.RegisterCodeRequest

class CodeRequestLambda(
    val owner: AuthRepository,
    val email: String,
    val attestation: NativeAttestation,
    val variant: Int,
) : suspend () -> Any? {

    /**
     * Any variant besides 0 and 1 sends autoLoginCode with a RegisterCodeRequest.
     */
    @Suppress("SpellCheckingInspection")
    override suspend fun invoke(): Any? = when (variant) {
        // Trimming keeps stray leading or trailing spaces out of the request.
        0 -> owner.api.passwordForgot(PasswordForgotRequest(email.trim(), attestation))
        1 -> owner.api.loginCode(LoginCodeRequest(email = email.trim(), attestation = attestation))
        else -> owner.api.autoLoginCode(RegisterCodeRequest(email.trim(), attestation))
    }
}
