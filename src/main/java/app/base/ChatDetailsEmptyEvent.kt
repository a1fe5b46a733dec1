package app.base

/** Whether [LoginViewModel] is checking the session right now. */
enum class ChatDetailsEmptyEvent {
    IDLE,
    CHECKING,
}
