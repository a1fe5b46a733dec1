package app.base

/**
 * Remembers the update offer for [LoginViewModel] (its updateOfferMemory). The view model only
 * holds it; no member is read yet.
 */
class ChatDetailsEvent
