@file:JvmName("AudioPlaybackRetry")

package app.chat3

import android.media.MediaPlayer
import app.avatar.AudioPlayer
import app.util.MediaUrls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The voice-note player's one retry after a playback error ([MediaErrorListener]): when [source]
 * carries a media token and the player's URL job can renew it ([ChatFragmentRequestJob.recover]),
 * the clip of [messageId] starts again from [position] with the renewed URL, as a retry. Returns
 * false, starting nothing, when no retry is possible; the caller then resets the player.
 */
fun retryPlayback(player: AudioPlayer, messageId: String, source: String, position: Int): Boolean {
    val job = player.url as? ChatFragmentRequestJob ?: return false
    if (MediaUrls.extractTokenFromUrl(source) == null) return false
    val scope = player.owner as? CoroutineScope ?: return false
    // reset() moves attempt on, so a reset or another clip started meanwhile cancels the retry.
    val attempt = player.attempt
    scope.launch {
        val renewed = job.recover(source)
        if (player.attempt != attempt) return@launch
        if (renewed == null) {
            player.reset()
            return@launch
        }
        // The failed player is released before startPlayback puts a new one in its place.
        (player.mediaPlayer as? MediaPlayer)?.release()
        player.mediaPlayer = null
        player.prepared = false
        player.startPlayback(messageId, renewed, position, true)
    }
    return true
}
