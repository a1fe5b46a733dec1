/*
 * Resolves a chat's local media file, then starts playback at the given position.
 */
package app.chat3

import app.avatar.AudioPlayer

internal suspend fun chatLoadContinuation(
    store: AudioPlayer,
    chatId: String,
    forceRefresh: Boolean,
    requestId: Int,
    conversationId: String,
    position: Int,
) {
    val localPath = (store.url as MediaCache).resolveLocalPath(chatId, forceRefresh)
    // If store.attempt no longer equals requestId after the suspend, this result is dropped.
    if (requestId != store.attempt) return
    if (localPath == null) {
        store.reset()
        return
    }
    store.startPlayback(conversationId, localPath, position, forceRefresh)
}
