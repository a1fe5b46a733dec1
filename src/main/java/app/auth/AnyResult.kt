package app.auth

/**
 * An API outcome whose value type the holder does not track, as returned by most
 * [AuthRepository] calls; a `when` over it still sees the three sealed kinds.
 */
typealias AnyResult = app.ui.base.Result<*>
