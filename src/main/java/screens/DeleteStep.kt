package screens

/** The delete-account screen's step, [app.account.DeleteStep], under the name these callers import. */
typealias DeleteStep = app.account.DeleteStep
