package app.auth

import app.api.ConsoleApi
import app.coroutines2.IntegrityTokenProvider
import app.data.support.AppRepository
import app.data.support.WrappedFlow
import app.dispatch2.safeApiCall
import app.dispatch2.safeApiCallWith
import app.auth.AnyResult as Result
import app.ui.base.Success
import com.peltato.console.model.request.LoginLinkRequest
import com.peltato.console.model.request.AntiPhishingRequest
import com.peltato.console.model.request.GoogleLinkRequest
import com.peltato.console.model.request.GoogleSignInRequest
import com.peltato.console.model.request.LoginCodeRequest
import com.peltato.console.model.request.LoginCodeVerifyRequest
import com.peltato.console.model.request.LoginRequest
import com.peltato.console.model.request.MobileRequest
import com.peltato.console.model.request.PasswordForgotRequest
import com.peltato.console.model.request.RegisterCodeRequest
import com.peltato.console.model.request.RegisterRequest
import com.peltato.console.model.request.TicketRequest
import com.peltato.console.model.request.TotpDisableRequest
import com.peltato.console.model.request.TotpEnableRequest
import com.peltato.console.model.request.UpdateMeRequest
import com.peltato.console.model.response.CodeSentResult
import com.peltato.console.model.response.PasswordForgotResult
import com.peltato.console.model.response.RegisterCodeResult
import com.peltato.console.model.request.NativeAttestation
import com.peltato.console.model.request.SsoRequest
import com.peltato.console.model.response.AttestChallenge
import com.peltato.console.model.response.LoginResult
import com.google.gson.Gson

/** Exchanges the sign-in calls with the API and keeps the stored session in sync. */
class AuthRepository(
    val api: ConsoleApi,
    val session: AppRepository,
    private val json: Gson,
    private val attestor: IntegrityTokenProvider,
) {
    /** Flow built over the user data kept in the session store. */
    val flow: WrappedFlow = WrappedFlow(session.userFlow, 8, this)

    /** Stores the token and the user of a completed sign-in. */
    suspend fun saveLogin(result: LoginResult) {
        session.updateEntry(result.token, json.toJson(result.user))
    }

    // POST auth/google/link: links the Google credential [email] under the step-up ticket [password]; the updated user is stored.
    suspend fun login(email: String, password: String): Result =
        safeApiCall({ api.linkGoogle(GoogleLinkRequest(email, password)) }, false).storeUser()

    // POST auth/google/unlink under the step-up ticket [userId]; the updated user is stored.
    suspend fun fetchUser(userId: String): Result =
        safeApiCall({ api.unlinkGoogle(TicketRequest(userId)) }, false).storeUser()

    /**
     * Only a non-empty stored token text counts as a session.
     */
    suspend fun hasSession(): Boolean = !session.tokenFlow.readText().isEmpty()

    // POST auth/login: e-mail, password and, when the account asks for one, the authenticator code [name], with attestation.
    suspend fun register(email: String, password: String, name: String): Result {
        // The attestation may be null, and registration is still attempted.
        val attestation = fetchAttestation()
        return safeApiCall({ api.login(LoginRequest(email, password, name, attestation)) }, false).onSuccessSaveSession()
    }

    // POST auth/login/code/verify: e-mail, e-mailed code and authenticator code; the session is stored.
    suspend fun signIn(principal: String, code: String, extra: String): Result =
        safeApiCall({ api.verifyLoginCode(LoginCodeVerifyRequest(principal, code, extra)) }, false).storeSession()

    // POST auth/google: Google ID token [email], authenticator code [password], [remember] = create the account if none.
    suspend fun loginRemember(email: String, password: String, remember: Boolean): Result =
        safeApiCall({ api.loginWithGoogle(GoogleSignInRequest(email, remember.takeIf { it }, password.trimToNull())) }, false).storeSession()

    /** Signs in and persists the session when asked. */
    // POST auth/login/link: one-time link token and authenticator code.
    suspend fun loginOptionalSave(email: String, password: String, save: Boolean): Result {
        val result = safeApiCall({ api.loginWithLink(LoginLinkRequest(email, password)) }, false)
        // With save false, the session store is left untouched even on success.
        return if (save) result.storeSession() else result
    }

    /** Reloads the signed-in user from the server and refreshes the stored copy. */
    suspend fun fetchAndStoreUser(): Result =
        safeApiCall({ api.getCurrentUser() }, true).onSuccessStoreEntry()

    /** Sends [deviceId] together with a device attestation. */
    // POST auth/password/forgot: e-mails the password reset code to [deviceId] (an e-mail), with attestation.
    suspend fun attestDevice(deviceId: String): app.ui.base.Result<PasswordForgotResult> {
        val attestation = fetchAttestation()
        return safeApiCall({ api.requestPasswordReset(PasswordForgotRequest(deviceId, attestation)) }, false)
    }

    /** Registers the account (via an invite when one is given) and keeps the session. */
    // POST auth/register: nickname, e-mail, password and the e-mailed registration code ([inviteToken]); attestation only without a code.
    suspend fun createAccount(name: String, email: String, password: String, inviteToken: String?): Result {
        // A null, empty or whitespace-only invite counts as no invite, and a non-blank one is sent
        // trimmed.
        val invite = inviteToken?.trim()?.takeIf { it.isNotEmpty() }
        // Attestation is only requested when no invite is given.
        val attestation = if (invite != null) null else fetchAttestation()
        return safeApiCall({ api.register(RegisterRequest(email, password, name, invite, attestation)) }, false)
            .onSuccessSaveSession()
    }

    // POST auth/anti-phishing/remove under the step-up ticket [email]; the updated user is stored.
    suspend fun resetPassword(email: String): Result =
        safeApiCall({ api.removeAntiPhishing(TicketRequest(email)) }, false).storeUser()

    // POST auth/mobile/remove under the step-up ticket [token]; the updated user is stored.
    suspend fun verifyEmail(token: String): Result =
        safeApiCall({ api.removeMobile(TicketRequest(token)) }, false).storeUser()

    // POST auth/login/code: e-mails a sign-in code to [email], with attestation.
    suspend fun changeEmail(email: String): app.ui.base.Result<CodeSentResult> {
        val attestation = fetchAttestation()
        return safeApiCall({ api.requestLoginCode(LoginCodeRequest(email, attestation)) }, false)
    }

    // POST auth/register/code: e-mails the registration code to [displayName] (an e-mail), with attestation.
    suspend fun updateProfile(displayName: String): app.ui.base.Result<RegisterCodeResult> {
        val attestation = fetchAttestation()
        return safeApiCall({ api.sendRegisterCode(RegisterCodeRequest(displayName, attestation)) }, false)
    }

    // POST auth/anti-phishing: sets the anti-phishing code [email] under the step-up ticket [token]; the updated user is stored.
    suspend fun requestPasswordReset(email: String, token: String): Result =
        safeApiCall({ api.setAntiPhishing(AntiPhishingRequest(email, token)) }, false).storeUser()

    // POST auth/mobile: step-up ticket, phone number and SMS code; the updated user is stored.
    suspend fun changeCredentials(principal: String, code: String, password: String): Result =
        safeApiCall({ api.loginWithMobile(MobileRequest(principal, code, password)) }, false).storeUser()

    /** Asks for a verification code and stores the returned session when [save] is set. */
    // POST auth/sso: signs in with the single-sign-on token [email].
    suspend fun sendVerification(email: String, save: Boolean): Result {
        val result = safeApiCall({ api.loginWithSso(SsoRequest(email)) }, false)
        // With save false, a successful response is returned without touching the session store.
        return if (save) result.storeSession() else result
    }

    private suspend fun Result.storeSession(): Result {
        if (this is Success) {
            // The cast assumes a successful call yields a LoginResult, and any other value throws
            // ClassCastException.
            val login = value as LoginResult
            session.updateEntry(login.token, json.toJson(login.user))
        }
        return this
    }

    private suspend fun Result.storeUser(): Result {
        if (this is Success) {
            session.deleteEntry(json.toJson(value))
        }
        return this
    }

    /** Exchanges a third-party provider credential for a session and reloads the stored user on success. */
    // POST auth/totp/enable: the authenticator secret [provider] and a current code [accessToken].
    suspend fun loginWithSocial(provider: String, accessToken: String): Result {
        // The returned result is the social sign-in's own, and the session is not written from it
        // here.
        val result = safeApiCallWith({ api.enableTotp(TotpEnableRequest(provider, accessToken)) }, false) { }
        // The reload's outcome is ignored, so a failed reload still returns this success.
        if (result is Success) fetchAndStoreUser()
        return result
    }

    /** Confirms an account by email and reloads the stored user on success. */
    // POST auth/totp/disable with the authenticator code [token].
    suspend fun fetchProfile(token: String): Result {
        val result = safeApiCallWith({ api.disableTotp(TotpDisableRequest(token)) }, false) { }
        // As with social sign-in, the reload's outcome does not affect the returned result.
        if (result is Success) fetchAndStoreUser()
        return result
    }

    /** Spends the refresh token for a new session and stores its user. */
    // PATCH auth/me: sets the display name [refreshToken]; the updated user is stored.
    suspend fun refreshSession(refreshToken: String): Result =
        safeApiCall({ api.updateCurrentUser(UpdateMeRequest(refreshToken)) }, true).storeUser()

    /** Best-effort server sign-out of the given token. */
    suspend fun validateToken(token: String) {
        // Every throwable is caught, so this call never fails its caller.
        try {
            api.logoutWithToken("Bearer $token")
        } catch (_: Throwable) {
            // Sign-out is best-effort.
        }
    }

    /** Asks the server for an attestation challenge and attests this device when one is required. */
    private suspend fun fetchAttestation(): NativeAttestation? {
        // Any failure fetching the challenge yields null, so the caller's request goes out without
        // attestation instead of failing.
        val response = runCatching { api.getAttestChallenge() }.getOrNull() ?: return null
        // Only a successful HTTP response carries a usable challenge.
        if (!response.isSuccessful) return null
        // A successful response with no body counts as no challenge.
        val challenge: AttestChallenge = response.body() ?: return null
        // When the server does not require attestation, the integrity provider is never called.
        if (!challenge.required) return null
        // A null integrity token also drops the attestation, and the request is still sent.
        val token = attestor.fetchIntegrityToken(challenge.challenge) ?: return null
        return NativeAttestation(
            platform = "android",
            challenge = challenge.challenge,
            token = token,
            appId = "com.example.console",
        )
    }

    private suspend fun Result.onSuccessSaveSession(): Result {
        if (this is Success) {
            // Same cast rule as storeSession: a non-LoginResult success value throws.
            val login = value as LoginResult
            session.updateEntry(login.token, json.toJson(login.user))
        }
        return this
    }

    private suspend fun Result.onSuccessStoreEntry(): Result {
        if (this is Success) session.deleteEntry(json.toJson(value))
        return this
    }

    private fun String?.trimToNull(): String? = this?.trim()?.ifEmpty { null }

    /** Whether a session is stored; the same check as [hasSession], under the login view model's name. */
    suspend fun isLoggedIn(): Boolean = hasSession()

    /** Stores the token and user of [result], as [saveLogin] does. */
    suspend fun saveLoginResult(result: LoginResult) = saveLogin(result)

    /** The session store, under the name the login view model reads. */
    val storage: AppRepository get() = session

    /**
     * Signs in with a one-time login-link [token], with [totp] as the second factor when the
     * account needs one (null on the first attempt). The session is stored only when [save] is
     * set; with save false a successful result is returned untouched so the caller can compare
     * users first.
     */
    suspend fun login(token: String, totp: String?, save: Boolean): app.ui.base.Result<LoginResult> {
        val result = safeApiCall({ api.loginWithLink(LoginLinkRequest(token, totp)) }, false)
        if (save && result is Success) saveLogin(result.value)
        return result
    }

    /**
     * Exchanges a single-sign-on [token] from an auth link for a session, stored only when [save]
     * is set.
     */
    suspend fun exchangeToken(token: String, save: Boolean): app.ui.base.Result<LoginResult> {
        val result = safeApiCall({ api.loginWithSso(SsoRequest(token)) }, false)
        if (save && result is Success) saveLogin(result.value)
        return result
    }

    /** [trimToNull] for callers outside this class: null, empty or blank text reads as null, other text is trimmed. */
    @JvmName("trimmedOrNull")
    fun trimToNull(value: String?): String? = value.trimToNull()

    /** Asks for the e-mail code that registration needs ([updateProfile]); the result says whether one is required. */
    suspend fun registerCode(email: String): app.ui.base.Result<RegisterCodeResult> = updateProfile(email)

    /** Registers [email] with [password] and [nickname], sending the e-mailed [code] when there is one ([createAccount]). */
    suspend fun signIn(email: String, password: String, nickname: String, code: String?): Result =
        createAccount(nickname, email, password, code)

    /**
     * Signs in (or, with [create], signs up) with a Google ID-token [credential], with [totp] as the
     * second factor when the account needs one, and stores the session on success.
     */
    suspend fun googleSignIn(credential: String, totp: String?, create: Boolean): app.ui.base.Result<LoginResult> {
        val result = safeApiCall({ api.loginWithGoogle(GoogleSignInRequest(credential, create.takeIf { it }, totp.trimToNull())) }, false)
        if (result is Success) saveLogin(result.value)
        return result
    }

    /** Sends a sign-in code to [email] ([changeEmail]). */
    suspend fun sendCode(email: String): app.ui.base.Result<CodeSentResult> = changeEmail(email)

    /** Signs in with the e-mailed [code], [totp] being the second factor when asked for, and stores the session on success. */
    suspend fun verifyCode(email: String, code: String, totp: String?): app.ui.base.Result<LoginResult> {
        val result = safeApiCall({ api.verifyLoginCode(LoginCodeVerifyRequest(email.trim(), code.trim(), totp.trimToNull())) }, false)
        if (result is Success) saveLogin(result.value)
        return result
    }

    /** Turns the authenticator on with its [secret] and a current [code], then reloads the stored user ([loginWithSocial]). */
    suspend fun confirmTotp(secret: String, code: String): Result = loginWithSocial(secret, code.trim())

    /**
     * Keeps the session a sign-in call returned: a successful [result] carrying a [LoginResult]
     * (such as a confirmed e-mail change) is stored; anything else passes through untouched.
     */
    suspend fun applyResult(result: app.ui.base.Result<*>): Result {
        if (result is Success && result.value is LoginResult) saveLogin(result.value as LoginResult)
        return result
    }

    /** Turns the authenticator off with a current [code] and reloads the stored user ([fetchProfile]). */
    suspend fun lookup(code: String): Result = fetchProfile(code)

    /** Sets the display name to [nickname] and stores the updated user ([refreshSession]). */
    suspend fun resolve(nickname: String): Result = refreshSession(nickname)
}
