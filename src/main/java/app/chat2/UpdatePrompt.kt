package app.chat2

/** What the release check asks of the user: nothing, an optional update, or a forced one. */
enum class UpdatePrompt { NONE, OPTIONAL, FORCED }
