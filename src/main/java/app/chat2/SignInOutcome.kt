package app.chat2

/**
 * The outcome of one sign-in attempt in the sign-in history ([InviteHelper.parseStatus] reads the
 * server's text). SignInHistoryAdapter picks titles by ordinal: OK first, then the three specific
 * failures, then the generic one, so the order is fixed.
 */
enum class SignInOutcome { OK, WRONG_PASSWORD, WRONG_TOTP, WRONG_CODE, FAILED }

/** [SignInOutcome] under the name InviteHelper.parseStatus gives it. */
typealias DeleteAccountViewModel = SignInOutcome
