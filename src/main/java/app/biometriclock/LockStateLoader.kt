package app.biometriclock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * The two app-lock tasks the application starts at launch on [holder], picked by [kind]:
 * 1 reads the current [LockSettings] once (the application waits for it to decide whether the
 * lock shows at start); 0 keeps following the settings in the holder's scope and lifts the lock
 * as soon as it is turned off or the user is signed out, since a lock then has nothing to guard.
 * [completion] mirrors the lambda's shape.
 */
class LockStateLoader(
    private val holder: LockStateHolder,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val settings = holder.settings as kotlinx.coroutines.flow.Flow<LockSettings>
        return when (kind) {
            1 -> settings.first()
            0 -> settings.collect { current ->
                if (!current.enabled || !current.signedIn) {
                    (holder.mutableLockState as kotlinx.coroutines.flow.MutableStateFlow<Boolean>).value = false
                }
            }
            else -> throw IllegalArgumentException("LockStateLoader has no task $kind")
        }
    }
}
