package app.support2

/** The list-state controller under the name the activity page imports it by. */
typealias StateController = app.ui.state.ListStateController
