package ui

/** The step-up screen's view model, [app.account.StepUpViewModel], under the name the screen imports. */
typealias StepUpViewModel = app.account.StepUpViewModel
