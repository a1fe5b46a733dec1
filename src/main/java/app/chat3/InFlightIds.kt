package app.chat3

/**
 * The WhatsApp ids of the messages whose delete request is still running ([ChatViewModel.pendingDeletes]);
 * the merged click handler's case 17 lets only a message with an id outside this set through.
 */
val ChatViewModel.inFlightIds: Set<String> get() = pendingDeletes
