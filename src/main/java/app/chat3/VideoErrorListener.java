/*
 * Handles a video playback error by reading the player's last position and deciding whether to
 * retry. On the first failure for a URL that yields a token, a MediaPlaybackJob is launched in the
 * view's lifecycle scope with that position so playback can resume; in every other case only the
 * progress bar is hidden. onError returns true on both paths, so MediaPlayer treats the error as
 * handled and does not call its completion listener.
 */
package app.chat3;

import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.peltato.console.presentation.chat.MediaViewerFragment;

import kotlinx.coroutines.BuildersKt;
import app.ui.binding.AccountBinding;
import com.peltato.console.databinding.ItemMediaPageBinding;
import kotlin.Result;
import kotlin.ResultKt;
import app.chat2.InviteHelper;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final MediaViewerFragment fragment;
    public final String url;
    public final boolean retried;
    public final ItemMediaPageBinding binding;
    public final int position;
    public final VideoView videoView;

    public VideoErrorListener(MediaViewerFragment mediaViewerFragment, String str, boolean z, ItemMediaPageBinding accountBinding, int i, VideoView videoView) {
        this.fragment = mediaViewerFragment;
        this.url = str;
        this.retried = z;
        this.binding = accountBinding;
        this.position = i;
        this.videoView = videoView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        Object result;
        // Reading the position can throw once the player is in an error state, so the failure is
        // caught and stored as a Result failure.
        try {
            result = mediaPlayer.getCurrentPosition();
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // Fall back to the start when the player can no longer report its position
        Integer fallback = 0;
        int currentPosition = ((Number) (result instanceof Result.Failure ? fallback : result)).intValue();
        boolean retried = this.retried;
        ItemMediaPageBinding accountBinding = this.binding;
        // A retry happens only when this listener was not built for a retry and the URL yields a
        // token.
        if (!retried) {
            String url = this.url;
            if (InviteHelper.extractTokenFromUrl(url) != null) {
                MediaViewerFragment mediaViewerFragment = this.fragment;
                // The job runs in the view lifecycle owner's scope, so it is cancelled when the
                // page's view is destroyed. It receives retried, which is false on this path.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(mediaViewerFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MediaPlaybackJob(mediaViewerFragment, url, retried, this.position, this.videoView, accountBinding, currentPosition, null));
                return true;
            }
        }
        ((ProgressBar) accountBinding.progress).setVisibility(8);
        return true;
    }
}
