package remote

import app.dispatch.MultiTypeAdapter
import session.SessionKeyStore
import session.SessionToken

/**
 * The stored-session reader auth.sync.LockedFetcher calls: decrypts a stored session token with
 * the key of the Android key store (MultiTypeAdapter kind 8, the app's token cipher). The key
 * store call blocks, so callers run it off the main thread.
 */
class Api {
    /** The session [stored] holds: none, unreadable, sealed or a legacy plain token. */
    fun fetch(store: SessionKeyStore, stored: String?): SessionToken =
        MultiTypeAdapter(8, store).decryptToken(stored)
}
