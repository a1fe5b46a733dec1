package account

/** The forgot-password screen's step, [app.account.VerifyStep], under the name the screen imports. */
typealias Step = app.account.VerifyStep
