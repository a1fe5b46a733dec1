package status

/** The chat composer's state, as the chat screen names it. */
typealias BlockState = app.device.SendRestriction
