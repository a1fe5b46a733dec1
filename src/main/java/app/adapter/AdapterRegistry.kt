package app.adapter

/**
 * The Android Keystore key holder behind the session-token cipher: AppRepository builds
 * `MultiTypeAdapter(8, AdapterRegistry())`, and MultiTypeAdapter.encryptToken/decryptToken cast
 * their target to [session.SessionKeyStore].
 */
typealias AdapterRegistry = session.SessionKeyStore
