package app.biometriclock

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * The two app-lock tasks the application starts at launch on [holder], picked by [kind]:
 * 1 reads the current [LockSettings] once (the application waits for it to decide whether the
 * lock shows at start); 0 keeps following the settings in the holder's scope and lifts the lock
 * as soon as it is turned off or the user is signed out, since a lock then has nothing to guard.
 * [LockStateLoader] is the block the application hands to runBlocking and launch.
 */
@Suppress("UNCHECKED_CAST")
suspend fun runLockTask(holder: LockStateHolder, kind: Int): Any? {
    val settings = holder.settings as Flow<LockSettings>
    return when (kind) {
        1 -> settings.first()
        0 -> settings.collect { current ->
            if (!current.enabled || !current.signedIn) {
                (holder.mutableLockState as MutableStateFlow<Boolean>).value = false
            }
        }
        else -> throw IllegalArgumentException("LockStateLoader has no task $kind")
    }
}
