package app.account

import app.auth.AuthRepository
import com.peltato.console.model.response.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/*
 * The "secure my account" screen's state (ContextWrapperHelper): the signed-in user and whether
 * the secure action can run.
 */

/** The signed-in user as [repository] holds it, null while signed out. */
fun secureAccountUser(repository: AuthRepository, scope: CoroutineScope): StateFlow<User?> =
    repository.flow.map { it as? User }.stateIn(scope, SharingStarted.Eagerly, null)

/** The secure action can run while a user is signed in. */
fun secureAccountEnabled(user: StateFlow<User?>, scope: CoroutineScope): StateFlow<Boolean> =
    user.map { it != null }.stateIn(scope, SharingStarted.Eagerly, user.value != null)
