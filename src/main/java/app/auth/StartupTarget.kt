package app.auth

/** Where the app goes once it knows at startup whether a session exists. */
sealed interface StartupTarget

/** A session exists: go on into the app. */
object StartupProceed : StartupTarget

/** No session: the user has to sign in. */
object StartupRequireLogin : StartupTarget
