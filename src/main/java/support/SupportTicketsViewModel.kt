package support

/** The support ticket list's view model, under the name body 1 of androidx.lifecycle.p0_2 uses. */
typealias SupportTicketsViewModel = app.support.SupportTicketViewModel
