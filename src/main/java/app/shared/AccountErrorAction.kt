package app.shared

import app.login.GoogleAccount
import app.login.SignInViewModel

/**
 * The server's refusal of a Google sign-in made without creating an account (code, message). No
 * account for that Google address (404) offers to create one: [account] goes to the view
 * model's pending Google account, which the screen shows with a create button. Any other refusal
 * shows the server's message. [id] numbers the call site.
 */
class AccountErrorAction(
    private val viewModel: SignInViewModel,
    private val id: Int,
    private val account: GoogleAccount,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        viewModel.setLoading(false)
        if (code == 404) {
            viewModel.googleAccountFlow.value = account
        } else {
            viewModel.messageFlow.value = message
        }
    }
}
