package app.totp

import app.chats.FlowViewModel
import com.peltato.console.presentation.account.disableTotpNow
import kotlin.coroutines.Continuation

/**
 * The turn-off request block AuthenticatorOffClickHandler runs under "totp_off": POST
 * auth/totp/disable with [code] on [viewModel] (FlowViewModel.disableTotpNow). The completion and
 * the kind are the merged block's form; this block has one kind.
 */
class DisableTotpBlock(
    private val viewModel: AuthenticatorOffViewModel,
    private val code: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Continuation<Any?>) -> Any? {
    private val block: suspend () -> Unit = { (viewModel as FlowViewModel).disableTotpNow(code) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(continuation: Continuation<Any?>): Any? =
        (block as (Continuation<Any?>) -> Any?).invoke(continuation)
}
