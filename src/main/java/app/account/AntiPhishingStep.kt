package app.account

/** The anti-phishing screen's step: the saved code's summary, or the form that sets a code. */
enum class AntiPhishingStep {
    SUMMARY,
    FORM,
}
