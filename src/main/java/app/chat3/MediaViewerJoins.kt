package app.chat3

import app.avatar.MediaUrlResolver
import app.chat2.InviteHelper
import com.peltato.console.databinding.ItemMediaPageBinding
import com.peltato.console.presentation.chat.MediaViewerFragment

/** The media viewer's media-URL renewal, as the video's retry job ([MediaPlaybackJob]) names it. */
val MediaViewerFragment.mediaPlaybackRecovery: MediaUrlResolver get() = mediaUrlResolver

/** [url] with a fresh token when its token was refused; see [MediaUrlResolver.fetchWithTokenRetry]. */
suspend fun MediaUrlResolver.recoverMediaUrl(url: String, isRetry: Boolean): String? = fetchWithTokenRetry(url, isRetry)

/** The media token ("t") of [url]; see [InviteHelper.Companion.extractTokenFromUrl]. */
fun InviteHelper.Companion.extractToken(url: String): String? = extractTokenFromUrl(url)

/**
 * Plays page [position]'s video from [url] at [startPositionMs]; [retried] says the URL is already
 * the renewed one, so a further error does not renew again ([MediaViewerFragment.playVideo]).
 */
fun MediaViewerFragment.bindVideo(page: ItemMediaPageBinding, position: Int, url: String, startPositionMs: Int, retried: Boolean) =
    playVideo(page, position, url, startPositionMs, !retried)
