package com.peltato.console.presentation.chat

import android.widget.ImageView
import app.avatar.AvatarRepository
import app.chat3.GroupLocked
import kotlinx.coroutines.launch

/** The text resource that tells why sending is locked in the group. */
val GroupLocked.messageRes: Int get() = reason

/** Shows the avatar of chat [waChatId] of account [accountId] in [view]; see [AvatarRepository.showAvatar]. */
fun AvatarRepository.load(view: ImageView, accountId: String, waChatId: String) = showAvatar(view, accountId, waChatId)

/** Whether the realtime connection is up, as the chat screen reads it from the main view model. */
@Suppress("UNCHECKED_CAST")
val app.base.LoginViewModel.online: kotlinx.coroutines.flow.StateFlow<Boolean>
    get() = isConnected as kotlinx.coroutines.flow.StateFlow<Boolean>

/** The signed-in user, as the chat screen reads it from the main view model. */
val app.base.LoginViewModel.user: CurrentUser get() = CurrentUser(this)

/** The signed-in user as last stored; `value` is null while signed out or not yet loaded. */
class CurrentUser(private val main: app.base.LoginViewModel) {
    val value: com.peltato.console.model.response.User?
        get() = main.userStateFlow.value as? com.peltato.console.model.response.User
}

/** The voice-note player, its clip URLs resolved by [resolve] (media id to URL). */
fun AudioPlayer(
    owner: androidx.lifecycle.LifecycleCoroutineScope,
    resolve: suspend (String) -> String?,
): app.avatar.AudioPlayer = app.avatar.AudioPlayer(owner, app.chat3.ChatFragmentRequestJob(resolve))

/** A fresh media token in place of the refused [token]; see [app.avatar.MediaTokenRenewer.renewToken]. */
suspend fun app.avatar.MediaTokenRenewer.renew(token: String): String? = renewToken(token)

/** The URL of media [mediaId] with [token]; [defaults] as in [app.util.MediaUrls.mediaUrl]. */
fun app.chat2.InviteHelper.Companion.buildMediaUrl(mediaId: String, defaults: Int, token: String): String =
    app.util.MediaUrls.mediaUrl(mediaId, defaults, token)

/**
 * Plays or pauses voice note [message]: the clip already loaded is paused or resumed; any other
 * clip replaces it, its URL resolved through the player's URL job first.
 */
@Suppress("UNCHECKED_CAST")
fun app.avatar.AudioPlayer.toggle(message: com.peltato.console.model.ui.ChatMessage) {
    val current = (uiState as kotlinx.coroutines.flow.StateFlow<app.chat3.PlaybackState>).value
    if (current.messageId == message.id && mediaPlayer != null) {
        if (current.playing) pause() else start()
        return
    }
    val mediaId = message.mediaId ?: return
    val resolve = url as? app.chat3.ChatFragmentRequestJob ?: return
    reset()
    (owner as kotlinx.coroutines.CoroutineScope).launch {
        val source = resolve(mediaId, false) as? String ?: return@launch
        startPlayback(message.id, source, 0, false)
    }
}

/** Stops playback and frees the media player. */
fun app.avatar.AudioPlayer.release() = reset()

/** The activity's main view model, as the quick-reply editor names it. */
val QuickReplyEditFragment.activityViewModel: app.base.LoginViewModel get() = loginViewModel

/** The workspace the user works in now. */
val app.base.LoginViewModel.workspace get() = currentWorkspace

/** The form's rows container. */
val app.ui.binding.EditPageBinding.container: android.widget.LinearLayout get() = content

/** The Save button. */
val app.ui.binding.EditPageBinding.save: com.google.android.material.button.MaterialButton get() = saveButton

/** The header's leading action (Cancel). */
val app.ui.binding.SheetHeaderBinding.action: android.widget.TextView get() = cancelText

/** Call form of the template's flag, as the editor writes it. */
fun com.peltato.console.model.response.WaTemplate.isGlobal(): Boolean = isGlobal

/** The chat-history screen's arguments: the chat and the title it shows. */
fun com.peltato.console.presentation.chatinfo.ChatHistoryFragment.Companion.args(chatId: String, title: String): android.os.Bundle =
    androidx.core.os.bundleOf("chat_id" to chatId, "title" to title)

/** The player's state (which clip, playing, position), as the chat rows follow it. */
@Suppress("UNCHECKED_CAST")
val app.avatar.AudioPlayer.playback: kotlinx.coroutines.flow.StateFlow<app.chat3.PlaybackState>
    get() = uiState as kotlinx.coroutines.flow.StateFlow<app.chat3.PlaybackState>
