package account

import app.account.DeleteAccountViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The delete-account code step's parts, under the names the merged code-request lambda
 * (app.chats.DeleteAccountFlow) imports from this package.
 */

/**
 * A refused code request's error as the delete-account screen's code-error flow holds it: the
 * server's [message] text.
 */
fun DeleteError(message: String): String = message

/**
 * The checks the verify step asks for (password, authenticator code): the view model's
 * [app.account.Demanded], under the name the merged lambda builds it by.
 */
typealias VerificationRequirements = app.account.Demanded

/**
 * The resend countdown the merged lambda launches: counts [model]'s resend seconds down from
 * [seconds] to 0, one a second. [kind] names the countdown the original lambda ran (0, the only one
 * built here) and the completion argument is unused.
 */
@Suppress("UNUSED_PARAMETER")
fun ResendCountdown(
    seconds: Int,
    model: DeleteAccountViewModel,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = { model.countDownResend(seconds) }
