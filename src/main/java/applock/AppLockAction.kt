package applock

import app.base.LoginViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The app-lock page's settings writes, run in the shared view model's scope so they outlive the
 * click: kind 0 stores the auto-lock delay in minutes picked in the options sheet (ActionLambda
 * branch 15); kind 1 turns the lock on or off (the page's toggle, which AppLockClickListener
 * launches under the name ConnectionStateUpdater).
 */
class AppLockAction private constructor(
    private val viewModel: LoginViewModel,
    private val value: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(viewModel: LoginViewModel, minutes: Int, completion: Continuation<*>?, kind: Int) :
        this(viewModel, minutes as Any, kind)

    constructor(viewModel: LoginViewModel, enabled: Boolean, completion: Continuation<*>?, kind: Int) :
        this(viewModel, enabled as Any, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            viewModel.setAppLockEnabled(value as Boolean)
        } else {
            viewModel.setAutoLockMinutes(value as Int)
        }
    }
}
