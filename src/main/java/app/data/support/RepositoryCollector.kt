package app.data.support

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import session.LegacyToken
import session.SealedToken

/**
 * WrappedFlow role 0 (AppRepository.dataChanges): turns each preferences snapshot into the bearer
 * token requests carry. A stored "enc1:" token is decrypted with the repository's key; a token
 * stored before encryption passes as it is; with nothing readable stored, the token the repository
 * holds only in memory (kept there when the keystore could not encrypt it) is used, else "".
 */
class RepositoryCollector(
    val downstream: FlowCollector<Any?>,
    val repository: AppRepository
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val stored = (value as Preferences).asMap()[PrefKeys.tokenKey] as? String
        val token = when (val decoded = repository.mutex.decryptToken(stored)) {
            is SealedToken -> decoded.token
            is LegacyToken -> decoded.token
            else -> repository.searchQuery.value
        }
        downstream.emit(token)
    }
}
