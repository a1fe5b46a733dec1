package auth.sync

/** The key store holding the session token's AES key (LockedFetcher's name for it). */
typealias Store = session.SessionKeyStore

/** The stored session token text LockedFetcher reads ("enc1:" + Base64, a legacy plain token, or null). */
typealias Config = String?

/** What reading the stored token gives: session.SessionToken under LockedFetcher's name. */
typealias EventTypeTable = session.SessionToken
