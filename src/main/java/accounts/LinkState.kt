package accounts

/**
 * The state of linking a WhatsApp account by phone number: [linkCode] is the pairing code to type
 * on the phone, or null while none has been issued (or after the account is linked).
 */
data class LinkState(val linkCode: String?)
