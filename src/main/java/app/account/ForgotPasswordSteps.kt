package app.account

/**
 * Keeps the accepted emailed [acceptedCode] for the reset call and opens the new-password step
 * (clearing both errors first).
 */
internal fun VerifyViewModel.submitPassword(acceptedCode: String) {
    code = acceptedCode.trim()
    VerifyViewModel.moveToPasswordStep(this, password)
}
