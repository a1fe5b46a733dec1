package screens

/** Which checks the delete-account verify step asks for: the password, an authenticator code, an emailed code. */
data class VerifyRequirements(
    @JvmField val needsPassword: Boolean,
    @JvmField val needsTotp: Boolean,
    @JvmField val needsEmailCode: Boolean,
)
