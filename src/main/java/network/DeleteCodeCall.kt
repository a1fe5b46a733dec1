package network

import app.api.ConsoleApi
import com.peltato.console.model.response.DeleteCodeResult
import kotlin.coroutines.Continuation
import retrofit2.Response

/**
 * POST auth/delete-account/code: e-mails the code that confirms an account delete, in the shape
 * SafeApiCall takes. [kind] only names which call the original merged lambda made, and the
 * completion argument is unused.
 */
class DeleteCodeCall(
    val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val api: ConsoleApi,
) : suspend () -> Response<DeleteCodeResult> {
    override suspend fun invoke(): Response<DeleteCodeResult> = api.requestDeleteAccountCode()
}
