/*
 * Signs in with a Google ID token for SignInViewModel: mode 0 calls googleSignIn with the flag
 * true, and any other mode calls it with false. Each branch passes the result to handleResult with
 * its own actions.
 */
package app.login

import app.shared.AccountErrorAction

class SignInContinuation(
    private val viewModel: SignInViewModel,
    private val request: GoogleAccount,
    private val mode: Int,
) {
    suspend fun invokeSuspend() {
        if (mode == 0) {
            val result = viewModel.signInRepository.api.googleSignIn(request.idToken, null, true)
            viewModel.handleResult(
                result,
                SignInSuccessAction(viewModel, 0),
                SignInErrorAction(viewModel, 1),
                SignInFinishAction(viewModel, 1)
            )
        } else {
            // Only this branch gives the Google account itself to the error action.
            val result = viewModel.signInRepository.api.googleSignIn(request.idToken, null, false)
            viewModel.handleResult(
                result,
                SignInSuccessAction(viewModel, 3),
                AccountErrorAction(viewModel, 1, request),
                SignInFinishAction(viewModel, 4)
            )
        }
    }
}
