package app.integrity

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.integrity.IntegrityManager
import com.google.android.play.core.integrity.IntegrityManagerFactory

/*
 * Play Integrity (com.google.android.play.core.integrity) under the names the decompiled
 * IntegrityTokenProvider gives its parts: the library's own component holder, manager and token
 * request, inlined there, stand here as thin wrappers over IntegrityManagerFactory.
 */

/** A classic integrity token request bound to [nonce]. */
class IntegrityTokenRequest(val nonce: String) {
    internal fun toLibrary(): com.google.android.play.core.integrity.IntegrityTokenRequest =
        com.google.android.play.core.integrity.IntegrityTokenRequest.builder().setNonce(nonce).build()
}

/** The token Play returns. */
class IntegrityTokenResponse(val token: String)

/** The integrity manager: requests a token for a request. */
class IntegrityClient(private val manager: IntegrityManager) {
    fun requestToken(request: IntegrityTokenRequest): Task<IntegrityTokenResponse> =
        manager.requestIntegrityToken(request.toLibrary())
            .onSuccessTask { response -> com.google.android.gms.tasks.Tasks.forResult(IntegrityTokenResponse(response.token())) }

    companion object {
        fun create(context: Context) = IntegrityClient(IntegrityManagerFactory.create(context))
    }
}
