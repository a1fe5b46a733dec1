package app.account

/** The anti-phishing step ([ScreenState]) under the name the screen and its actions use. */
typealias AntiPhishingStep = ScreenState

/** The anti-phishing step under the name the save call uses. */
typealias SummaryStep = ScreenState

/** The step-up ticket the anti-phishing screen was opened with (kept in [StateHolderViewModel.email]). */
internal val StateHolderViewModel.resetTarget: String
    get() = email.orEmpty()
