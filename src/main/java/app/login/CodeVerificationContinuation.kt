/*
 * Runs one sign-up attempt: it may first ask registerCode whether a code is required, then calls
 * the verification API's signIn and passes the result to the view model's success, error and
 * finish actions.
 */
package app.login

class CodeVerificationContinuation(
    private val viewModel: SignInViewModel,
    private val phone: String,
    private val countryCode: String,
    private val sessionId: String,
    private val ticket: String,
) {
    suspend fun invokeSuspend() {
        val verificationDelay = viewModel.verificationDelay
        if (!verificationDelay.value) {
            // A true or null answer stops the attempt after clearing the loading flag; only an
            // explicit false goes on.
            val required = SignInViewModel.registerCode(viewModel, phone)
            // Only continue when registration is known not to be required.
            if (required != false) {
                viewModel.setLoading(false)
                return
            }
        }
        // verificationDelay is read again after registerCode may have suspended; while it is false
        // the request carries null instead of ticket.
        val ticketOrNull = if (verificationDelay.value) ticket else null
        val result = viewModel.verificationRepository.api.signIn(phone, countryCode, sessionId, ticketOrNull)
        viewModel.handleResult(
            result,
            SignInSuccessAction(viewModel, 2),
            SignInErrorAction(viewModel, 2),
            SignInFinishAction(viewModel, 3)
        )
    }
}
