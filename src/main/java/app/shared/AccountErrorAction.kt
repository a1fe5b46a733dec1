package app.shared

import app.chat3.ResultHandler
import app.login.GoogleAccount
import app.login.SignInViewModel

/**
 * The server's refusal of a Google sign-in made without creating an account (code, message), as
 * ResultHandler's last case takes it: no account for that Google address (404) offers to create
 * one (the view model's pending Google account, which the screen shows with a create button); a
 * 401 "2FA" asks for the authenticator code of the Google sign-in; any other refusal shows the
 * server's message. [id] numbers the call site.
 */
class AccountErrorAction(
    private val viewModel: SignInViewModel,
    private val id: Int,
    private val account: GoogleAccount,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, message: String?) {
        ResultHandler(viewModel, id, account).invoke(code, message)
    }
}
