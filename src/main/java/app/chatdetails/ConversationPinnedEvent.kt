package app.chatdetails

/**
 * A conversation whose pin was switched, published to the screens behind the details screen:
 * the details screen's conversation event ([ShowDialogEvent], the one event of its closed set that
 * carries a conversation and a flag), under the name the pin lambda sends it by.
 */
typealias ConversationPinnedEvent = ShowDialogEvent
