package chat

import app.device.SendRestriction

/*
 * The composer states without data, as values: the chat screen names them in `when` branches and
 * comparisons. Each is the Java class's single instance, so equality is the classes' own.
 */

/** The device is offline. */
val Offline: SendRestriction get() = app.chat3.Offline.INSTANCE

/** The chat has no linked WhatsApp account. */
val NoAccount: SendRestriction get() = app.chat3.NoAccount.INSTANCE

/** The chat is open for sending. */
val OpenState: SendRestriction get() = app.chat3.OpenState.INSTANCE

/** The chat's account is paused. */
val PausedState: SendRestriction get() = app.chat3.PausedState.INSTANCE
