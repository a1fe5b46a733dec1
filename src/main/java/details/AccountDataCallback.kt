package details

/** Receives the data loaded for a conversation's account (the inbox passes a one-argument callback). */
typealias AccountDataCallback = (Any?) -> Any?
