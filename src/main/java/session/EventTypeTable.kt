package session

/** The name [SealedToken] and [LegacyToken] give [SessionToken]. */
interface EventTypeTable : SessionToken
