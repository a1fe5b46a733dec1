package screens

/** Which checks the delete-account verify step asks for: the password, an authenticator code, an emailed code. */
data class VerifyRequirements(
    val needsPassword: Boolean,
    val needsTotp: Boolean,
    val needsEmailCode: Boolean,
)
