package app.auth

import app.api.ConsoleApi
import app.coroutines2.IntegrityTokenProvider
import app.data.support.AppRepository
import app.data.support.WrappedFlow
import app.dispatch2.safeApiCall
import app.dispatch2.safeApiCallWith
import app.auth.AnyResult as Result
import app.ui.base.Success
import app.ui.bridge.readText
import com.peltato.console.model.request.LoginLinkRequest
import com.peltato.console.model.request.NativeAttestation
import com.peltato.console.model.request.SsoRequest
import com.peltato.console.model.response.AttestChallenge
import com.peltato.console.model.response.LoginResult
import com.google.gson.Gson

/** Exchanges the sign-in calls with the API and keeps the stored session in sync. */
class AuthRepository(
    private val api: ConsoleApi,
    private val session: AppRepository,
    private val json: Gson,
    private val attestor: IntegrityTokenProvider,
) {
    /** Flow built over the user data kept in the session store. */
    val flow: WrappedFlow = WrappedFlow(session.userFlow, 8, this)

    /** Stores the token and the user of a completed sign-in. */
    suspend fun saveLogin(result: LoginResult) {
        session.updateEntry(result.token, json.toJson(result.user))
    }

    suspend fun login(email: String, password: String): Result =
        safeApiCall({ api.login(email, password) }, false).storeUser()

    suspend fun fetchUser(userId: String): Result =
        safeApiCall({ api.getUser(userId) }, false).storeUser()

    /**
     * Only a non-empty stored token text counts as a session.
     */
    suspend fun hasSession(): Boolean = !session.tokenFlow.readText().isEmpty()

    suspend fun register(email: String, password: String, name: String): Result {
        // The attestation may be null, and registration is still attempted.
        val attestation = fetchAttestation()
        return safeApiCall({ api.register(email, password, name, attestation) }, false).onSuccessSaveSession()
    }

    suspend fun signIn(principal: String, code: String, extra: String): Result =
        safeApiCall({ api.verify(principal, code, extra) }, false).storeSession()

    suspend fun loginRemember(email: String, password: String, remember: Boolean): Result =
        safeApiCall({ api.login(email, password, remember) }, false).storeSession()

    /** Signs in and persists the session when asked. */
    suspend fun loginOptionalSave(email: String, password: String, save: Boolean): Result {
        val result = safeApiCall({ api.login(email, password) }, false)
        // With save false, the session store is left untouched even on success.
        return if (save) result.storeSession() else result
    }

    /** Reloads the signed-in user from the server and refreshes the stored copy. */
    suspend fun fetchAndStoreUser(): Result =
        safeApiCall({ api.getMe() }, true).onSuccessStoreEntry()

    /** Sends [deviceId] together with a device attestation. */
    suspend fun attestDevice(deviceId: String): Result {
        val attestation = fetchAttestation()
        return safeApiCall({ api.connect(deviceId, attestation) }, false)
    }

    /** Registers the account (via an invite when one is given) and keeps the session. */
    suspend fun createAccount(name: String, email: String, password: String, inviteToken: String?): Result {
        // A null, empty or whitespace-only invite counts as no invite, and a non-blank one is sent
        // trimmed.
        val invite = inviteToken?.trim()?.takeIf { it.isNotEmpty() }
        // Attestation is only requested when no invite is given.
        val attestation = if (invite != null) null else fetchAttestation()
        return safeApiCall({ api.registerAccount(name, email, password, invite, attestation) }, false)
            .onSuccessSaveSession()
    }

    suspend fun resetPassword(email: String): Result =
        safeApiCall({ api.requestReset(email) }, false).storeUser()

    suspend fun verifyEmail(token: String): Result =
        safeApiCall({ api.verifyEmailToken(token) }, false).storeUser()

    suspend fun changeEmail(email: String): Result {
        val attestation = fetchAttestation()
        return safeApiCall({ api.updateEmail(email, attestation) }, false)
    }

    suspend fun updateProfile(displayName: String): Result {
        val attestation = fetchAttestation()
        return safeApiCall({ api.updateName(displayName, attestation) }, false)
    }

    suspend fun requestPasswordReset(email: String, token: String): Result =
        safeApiCall({ api.forgot(email, token) }, false).storeUser()

    suspend fun changeCredentials(principal: String, code: String, password: String): Result =
        safeApiCall({ api.resetPassword(principal, code, password) }, false).storeUser()

    /** Asks for a verification code and stores the returned session when [save] is set. */
    suspend fun sendVerification(email: String, save: Boolean): Result {
        val result = safeApiCall({ api.sendVerification(email) }, false)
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
    suspend fun loginWithSocial(provider: String, accessToken: String): Result {
        // The returned result is the social sign-in's own, and the session is not written from it
        // here.
        val result = safeApiCallWith({ api.socialLogin(provider, accessToken) }, false) { }
        // The reload's outcome is ignored, so a failed reload still returns this success.
        if (result is Success) fetchAndStoreUser()
        return result
    }

    /** Confirms an account by email and reloads the stored user on success. */
    suspend fun fetchProfile(token: String): Result {
        val result = safeApiCallWith({ api.verifyEmail(token) }, false) { }
        // As with social sign-in, the reload's outcome does not affect the returned result.
        if (result is Success) fetchAndStoreUser()
        return result
    }

    /** Spends the refresh token for a new session and stores its user. */
    suspend fun refreshSession(refreshToken: String): Result =
        safeApiCall({ api.refreshToken(refreshToken) }, true).storeUser()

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
            integrityToken = token,
            packageName = "com.example.console",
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
}
