package app.auth

import com.peltato.console.model.response.MediaTokenResult
import kotlin.coroutines.Continuation
import retrofit2.Response

/**
 * The media-token request of [manager] (GET media/token), as the call [SessionManager.fetchToken]
 * runs. [kind] names which of the merged request lambdas this was; the session manager builds
 * the media-token one (1). The completion argument of the merged-lambda constructor is unused.
 */
class TicketRequestLambda(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val manager: SessionManager,
) : suspend () -> Response<MediaTokenResult> {
    override suspend fun invoke(): Response<MediaTokenResult> = manager.apiService.getMediaToken()
}
