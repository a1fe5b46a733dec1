package conversation

import app.chatdetails.ConversationSelected

/** A conversation action, named by [key] (the Java field of [ConversationSelected]), finished successfully. */
data class ActionSucceeded(val actionKey: String) : ConversationSelected(actionKey)
