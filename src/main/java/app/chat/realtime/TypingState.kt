package app.chat.realtime

/**
 * Who is typing in one chat: participant to state ("typing", "recording"), in the order the
 * states were last set, so the last entry is the most recent one.
 */
class TypingState {
    val states: MutableMap<String, String> = LinkedHashMap()
}
