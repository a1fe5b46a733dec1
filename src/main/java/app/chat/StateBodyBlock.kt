package app.chat

/**
 * One observer of a screen: a suspend block that collects a view-model flow while the view is
 * started (BaseFragment.getItems). [S] is the screen's state type, which only ties the list to
 * its screen.
 */
@Suppress("unused")
typealias StateBodyBlock<S> = suspend () -> Unit
