package app.chat2

/**
 * What an app link asks for, as DeviceUtils.parseDeepLink reads it: open a chat, join a workspace
 * with an invite code, or sign in (with a session token, an emailed sign-in link or a QR code).
 */
sealed class DeepLink

/** Opens the chat the link names (its account, chat and optional message). */
class OpenChat(@JvmField val chatLink: ChatLink) : DeepLink()

/** Joins a workspace with the invite [code]. */
class JoinInvite(@JvmField val code: String) : DeepLink()

/** Signs in with [token]; [chatLink], when present, is the chat to open afterwards. */
class SessionData(@JvmField val token: String, @JvmField val chatLink: ChatLink?) : DeepLink()

/** Signs in with an emailed sign-in [link]. */
class LoginLink(@JvmField val link: String) : DeepLink()

/** Approves a web sign-in shown as a QR code ([qr] is its content). */
class QrLogin(@JvmField val qr: String) : DeepLink()
