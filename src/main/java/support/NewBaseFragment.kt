package support

/** The ticket list's base (a titled card-list page on ReadPageBinding, with Hilt), under the name TicketListFragment uses. */
typealias NewBaseFragment<VM> = app.support.HiltTicketListBase<VM>
