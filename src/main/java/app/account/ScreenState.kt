package app.account

/**
 * The anti-phishing screen's step: the saved code's summary, or the form that sets a code.
 * AntiPhishingCollector switches the screen's panes on it; the Kotlin side names it
 * [AntiPhishingStep] (and [SummaryStep]).
 */
enum class ScreenState {
    SUMMARY,
    FORM,
}
