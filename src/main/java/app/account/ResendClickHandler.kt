package app.account

/** The email-change screen's step: the new address, the emailed code, and done. */
enum class ResendClickHandler {
    EMAIL,
    CODE,
    DONE,
}

/** [ResendClickHandler], the email-change step, under the name the Kotlin screen uses. */
typealias EmailChangeStep = ResendClickHandler
