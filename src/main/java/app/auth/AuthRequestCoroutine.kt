package app.auth

import com.peltato.console.model.request.PasswordVerifyRequest
import com.peltato.console.model.response.OkResponse
import retrofit2.Response

/** Checks the password-reset [code] e-mailed to [email] before a new password is set (POST auth/password/verify). */
class AuthRequestCoroutine(
    private val repository: AuthRepository,
    private val email: String,
    private val code: String,
) : suspend () -> Response<OkResponse> {
    override suspend fun invoke(): Response<OkResponse> =
        repository.api.verifyPassword(PasswordVerifyRequest(email.trim(), code.trim()))
}
