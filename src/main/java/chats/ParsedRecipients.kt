package chats

/** Recipients typed into the broadcast form: the [valid] numbers (deduplicated) and the [invalid] entries. */
data class ParsedRecipients(val valid: List<String>, val invalid: List<String>)
