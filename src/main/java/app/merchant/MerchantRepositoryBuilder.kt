package app.merchant

/** WrappedFlow role 7 is built by TicketDraftRepository with itself as the value it works with. */
typealias MerchantRepositoryBuilder = app.auth.TicketDraftRepository
