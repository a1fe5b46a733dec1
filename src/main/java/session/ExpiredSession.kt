package session

/** A token is stored but cannot be decrypted (key lost or data damaged), so it cannot be used. */
object ExpiredSession : SessionToken
