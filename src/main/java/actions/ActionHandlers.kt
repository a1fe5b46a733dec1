package actions

/*
 * The three handlers the sign-in verification body passes to handleResult, under the names the
 * merged lambdas have in the tree (their id picks the branch; 4, 3 and 5 run the default one).
 */

/** Run when the call throws: clears the loading flag (LoginFlagResetAction). */
typealias ActionSucceeded = app.login.LoginFlagResetAction

/** Run on an API error, with its code and message (LoginErrorHandler2). */
typealias ActionRejected = app.login.LoginErrorHandler2

/** Run with the body of a successful call (LoginResultHandler). */
typealias ActionFailed = app.login.LoginResultHandler
