package app.chat

import app.auth.AuthRepository
import com.peltato.console.model.response.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The signed-in user as the web sign-in screen reads it (ScanViewModel.session.user): the account
 * the browser will be signed in to. [user] follows the user [repository] keeps in the session
 * store while [scope] lives, and is null while none is stored.
 */
class ScanSession(repository: AuthRepository, scope: CoroutineScope) {
    @JvmField
    val user: MutableStateFlow<User?> = MutableStateFlow(null)

    init {
        scope.launch {
            repository.flow.collect { user.value = it as? User }
        }
    }
}
