package com.peltato.console.presentation.more

import androidx.lifecycle.viewModelScope
import app.chats.ApiKeysViewModel
import app.chats.NotificationPrefsUiState
import com.peltato.console.model.ui.NotificationKind
import com.peltato.console.model.ui.NotificationSound
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/*
 * The notification settings calls the notification screens make on their view model
 * (ApiKeysViewModel, built over the stored notification preferences).
 */

/** The screen state; null until the stored settings are read. */
@Suppress("UNCHECKED_CAST")
internal val ApiKeysViewModel._notificationsState: StateFlow<NotificationPrefsUiState?>
    get() = state as StateFlow<NotificationPrefsUiState?>

private fun ApiKeysViewModel.save(block: suspend () -> Unit) {
    viewModelScope.launch { block() }
}

internal fun ApiKeysViewModel.setShowMessagePreviews(show: Boolean) =
    save { repository.updateKind(NotificationKind.MESSAGES) { it.copy(show = show) } }

internal fun ApiKeysViewModel.setShowMessageReactions(reactions: Boolean) =
    save { repository.updateKind(NotificationKind.MESSAGES) { it.copy(reactions = reactions) } }

internal fun ApiKeysViewModel.setShowGroupMessagePreviews(show: Boolean) =
    save { repository.updateKind(NotificationKind.GROUPS) { it.copy(show = show) } }

internal fun ApiKeysViewModel.setShowGroupReactions(reactions: Boolean) =
    save { repository.updateKind(NotificationKind.GROUPS) { it.copy(reactions = reactions) } }

/** Whether notifications show the message text. */
internal fun ApiKeysViewModel.setPreview(preview: Boolean) =
    save { repository.update { it.copy(preview = preview) } }

internal fun ApiKeysViewModel.setInAppSounds(enabled: Boolean) =
    save { repository.setInAppSounds(enabled) }

internal fun ApiKeysViewModel.setNotificationSound(kind: NotificationKind, sound: NotificationSound) =
    save { repository.updateKind(kind) { it.copy(sound = sound) } }

internal fun ApiKeysViewModel.resetNotificationSettings() =
    save { repository.reset() }

/** The banner's whole panel, shown or hidden as one. */
internal val app.ui.binding.BannerBinding.panel: android.view.View get() = root
