package app.base

/**
 * Remembers the update offer for [LoginViewModel] (its updateOfferMemory): [state] is the build of
 * the release the user put off ("Later"), which the update dialog does not offer again.
 */
class ChatDetailsEvent {
    @JvmField
    var state: Int? = null
}
