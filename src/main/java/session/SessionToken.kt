package session

/**
 * What reading the stored session token gives (MultiTypeAdapter.decryptToken): [NoSession] when
 * none is stored, [ExpiredSession] when the stored one cannot be decrypted, [SealedToken] for a
 * decrypted one and [LegacyToken] for one stored before tokens were encrypted.
 */
interface SessionToken
