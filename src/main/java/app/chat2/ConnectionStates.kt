package app.chat2

/**
 * How an account's connection looks to a screen ([AccountStateMapper.toUiState]): ready
 * ([ConnectNone], nothing to do) or [Needed], with the action that fixes it.
 */
interface UiState

/** The account needs no action: its session is up (or there is no account to act on). */
object ConnectNone : UiState

/** [ConnectNone] under the name the chat details screen compares with. */
typealias ConnectReady = ConnectNone

/** What fixes a [Needed] account: reconnect it, wait while it connects, or scan its QR code again. */
enum class ConnectAction { RECONNECT, WAIT, SCAN }
