package session

/** No token is stored: signed out. */
object NoSession : SessionToken
