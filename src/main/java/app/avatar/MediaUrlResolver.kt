package app.avatar

import app.chat2.MediaUrls
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/**
 * Renews expired media tokens carried in the `t` query parameter of media URLs.
 */
class MediaUrlResolver(
    val client: OkHttpClient,
    private val mediaTokenRenewer: MediaTokenRenewer,
) {
    /**
     * Probes [url]; on a 401 renews its token and returns the URL carrying the new token.
     * Returns null on a retry, when the URL has no token, or when no different token was issued.
     */
    suspend fun fetchWithTokenRetry(
        url: String,
        isRetry: Boolean,
    ): String? {
        // Only one renewal per URL is attempted. A URL without a token is rejected before any
        // network call.
        if (isRetry || MediaUrls.extractTokenFromUrl(url) == null) {
            return null
        }
        // A network failure gives a null status, which is treated as "not 401", so no renewal
        // happens.
        val statusCode: Int? = withContext(Dispatchers.IO) {
            try {
                // use closes the response body. HEAD avoids downloading the media.
                client.newCall(Request.Builder().url(url).head().build()).execute().use { it.code }
            } catch (e: IOException) {
                null
            }
        }
        if (statusCode != 401) {
            return null
        }
        val oldToken = MediaUrls.extractTokenFromUrl(url) ?: return null
        val newToken = mediaTokenRenewer.renewToken(oldToken)
        // An empty or unchanged token would reload the same failing URL, so null is returned
        // instead.
        return if (newToken != null && newToken.isNotEmpty() && newToken != MediaUrls.extractTokenFromUrl(url)) {
            // All existing t values are replaced by one new one. An unparseable URL yields null.
            url.toHttpUrlOrNull()
                ?.newBuilder()
                ?.removeAllQueryParameters("t")
                ?.addQueryParameter("t", newToken)
                ?.build()
                ?.toString()
        } else {
            null
        }
    }
}
