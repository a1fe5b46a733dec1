package app.chat3

/**
 * A message-menu action (reply, forward, copy, star, pin, reply privately, delete: cases 0 to 6),
 * [MessageActionTask] under the name the message menu builds it by.
 */
typealias MessageMenuAction = MessageActionTask
