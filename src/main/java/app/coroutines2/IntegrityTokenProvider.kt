/*
 * Fetches a Play Integrity token bound to a nonce and returns null instead of throwing when any
 * step fails. One ComponentHolder is kept in IntegrityManagerHolder. It is built lazily under a
 * class-level lock and shared by every call. Its provider yields the client whose token task is
 * awaited.
 */
package app.coroutines2

import android.content.Context
import android.util.Log
import kotlinx.coroutines.tasks.await
import app.components.ComponentHolder
import app.integrity.IntegrityClient
import app.integrity.IntegrityManagerHolder
import app.integrity.IntegrityTokenRequest
import app.integrity.IntegrityTokenResponse
import app.providers.IntegrityHolder

class IntegrityTokenProvider(private val context: Context) {

    /**
     * Asks Google Play Integrity for an integrity token bound to [nonce].
     * Returns the token, or null when integrity is unavailable.
     */
    suspend fun fetchIntegrityToken(nonce: String?): String? {
        return try {
            // A null nonce is turned into an exception so that it takes the same logged,
            // null-returning path as every other failure.
            if (nonce == null) {
                throw NullPointerException("Null nonce")
            }
            val request = IntegrityTokenRequest(nonce)
            val applicationContext = context.applicationContext
            // The shared integrity component is created once and reused
            val component: ComponentHolder = synchronized(IntegrityManagerHolder::class.java) {
                // The check and the creation both happen inside the lock, so concurrent callers
                // build at most one component.
                if (IntegrityManagerHolder.component == null) {
                    IntegrityManagerHolder.component =
                        ComponentHolder(applicationContext.applicationContext ?: applicationContext)
                }
                IntegrityManagerHolder.component
            }
            val task = ((component.provider as IntegrityHolder).get() as IntegrityClient).requestToken(request)
            // This suspends until the task completes. A failed task throws here and lands in the
            // catch below.
            val response: IntegrityTokenResponse = task.await()
            response.token
        } catch (e: Exception) {
            // Only the exception's message is logged, at warning level, under the
            // DeviceAttestation tag.
            Log.w("DeviceAttestation", "Play Integrity unavailable: ${e.message}")
            null
        }
    }
}
