package screens

/** The delete reason, [app.account.DeleteReason], under the name the delete screen imports. */
typealias DeleteReason = app.account.DeleteReason
