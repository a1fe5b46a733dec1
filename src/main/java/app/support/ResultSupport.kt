package app.support

import app.avatar.SendViewModel
import app.ui.base.Result
import app.ui.base.Success
import kotlin.coroutines.Continuation

/**
 * [SendViewModel.handleResult] for Kotlin callers: a success's value goes to [onSuccess] (a merged
 * suspend lambda taking the value and a continuation); a failure is shown.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun SendViewModel.handleResult(result: Result<*>, onSuccess: Function2<Any?, Continuation<Any?>, Any?>): Any? {
    if (result is Success<*>) return (onSuccess as suspend (Any?) -> Any?).invoke(result.value)
    showResult(result)
    return Unit
}
