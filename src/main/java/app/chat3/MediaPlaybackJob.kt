/*
 * Retries video playback on a media page by asking the fragment's recovery helper for a fresh URL
 * and rebinding the page with it. The page may be gone by the time the suspend call returns. So
 * the result is applied only while the fragment still has a view and this position still holds the
 * same VideoView.
 */
package app.chat3

import android.view.View
import android.widget.ProgressBar
import android.widget.VideoView
import app.chat2.InviteHelper
import app.ui.binding.AccountBinding
import com.peltato.console.databinding.ItemMediaPageBinding
import com.peltato.console.presentation.chat.MediaViewerFragment
import kotlinx.coroutines.CoroutineScope

class MediaPlaybackJob(
    private val fragment: MediaViewerFragment,
    private val mediaId: String,
    private val autoPlay: Boolean,
    private val position: Int,
    private val videoView: VideoView,
    private val binding: ItemMediaPageBinding,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The error listener's call ([VideoErrorListener], Java), which also hands over a continuation slot the job does not use. */
    constructor(
        fragment: MediaViewerFragment,
        mediaId: String,
        autoPlay: Boolean,
        position: Int,
        videoView: VideoView,
        binding: ItemMediaPageBinding,
        index: Int,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(fragment, mediaId, autoPlay, position, videoView, binding, index)

    override suspend fun invoke(scope: CoroutineScope) {
        val result = fragment.mediaPlaybackRecovery.recoverMediaUrl(mediaId, autoPlay)

        // the view may have been destroyed or recycled for another page meanwhile
        if (fragment.viewBinding == null || fragment.videoViews[position] !== videoView) return
        // When no URL is recovered, only the spinner is hidden.
        if (result == null) {
            (binding.progressBar as ProgressBar).visibility = View.GONE
            return
        }
        val newToken = InviteHelper.extractToken(result)
        if (newToken != null) {
            // The fragment's token is replaced only when it matches the old media id's token, so a
            // token that belongs to other media is kept.
            if (fragment.token == InviteHelper.extractToken(mediaId)) fragment.token = newToken
        }
        fragment.bindVideo(binding, position, result, index, true)
    }
}
