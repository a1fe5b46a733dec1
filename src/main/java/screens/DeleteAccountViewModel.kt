package screens

/** The delete-account screen's view model, [app.account.DeleteAccountViewModel], under the name the screen imports. */
typealias DeleteAccountViewModel = app.account.DeleteAccountViewModel
