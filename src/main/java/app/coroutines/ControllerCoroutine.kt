package app.coroutines

import com.peltato.console.model.ui.NotificationKind
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The [NotificationController]'s own coroutines, picked by [kind]:
 * 0 follows the stored notification preferences (each value is applied to the controller's
 * channels, see [SettingsCollector] mode 0); 1 follows the in-app sounds switch (mode 1);
 * 2 runs when the system reports the legacy "messages" channel blocked: the user turned message
 * notifications off in the system settings, so that choice is kept in the stored preferences
 * before the channels are re-created under their per-sound ids.
 * [completion] mirrors the lambda's shape.
 */
class ControllerCoroutine(
    private val controller: NotificationController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val store = controller.store
        when (kind) {
            0 -> store.prefsFlow.collect(SettingsCollector(controller, 0))
            1 -> store.enabledFlow.collect(SettingsCollector(controller, 1))
            2 -> store.updateKind(NotificationKind.MESSAGES) { it.copy(show = false) }
            else -> throw IllegalArgumentException("ControllerCoroutine has no case $kind")
        }
    }
}
