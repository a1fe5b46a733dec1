package app.account

/** The forgot-password step ([VerifyStep]) under the name the reset request code imports. */
typealias SyncStatus = VerifyStep
