package app.workspace

import app.account.VerifyViewModel
import app.auth.AuthRepository
import app.auth.VerificationCoroutine
import app.support2.UserSessionHolder
import app.ui.base.Result
import retrofit2.Response

/** The password-reset request's names for [VerifyViewModel]'s parts (RequestRunner's reset branch). */
internal val VerifyViewModel.verifyRepository: UserSessionHolder
    get() = repository

/** The auth repository behind the session holder. */
internal val UserSessionHolder.authApi: AuthRepository
    get() = userRepository

/** The email the reset code went to. */
internal val VerifyViewModel.accountName: String
    get() = email

/** The emailed reset code the user typed. */
internal val VerifyViewModel.challengeId: String
    get() = code

/** A failed reset request (no answer from the server) shown the way the screen shows results. */
internal fun VerifyViewModel.handleFailure(result: Result<*>) = showResult(result)

/** The verification call as the API-call wrapper takes it: its answer is the call's Response. */
@Suppress("UNCHECKED_CAST")
internal fun VerificationCoroutine.asCall(): suspend () -> Response<Any?> = { invoke() as Response<Any?> }
