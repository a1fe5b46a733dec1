/*
 * Once the video is prepared, hides the progress bar and seeks to the saved start position when it
 * is positive. Playback starts only if the fragment's pager is currently showing this listener's
 * page, so pages prepared offscreen stay paused.
 */
package app.chat3;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.viewpager2.widget.ViewPager2;

import com.peltato.console.presentation.chat.MediaViewerFragment;

import app.ui.binding.AccountBinding;
import databinding.GroupBinding;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AccountBinding binding;
    public final int startPosition;
    public final VideoView videoView;
    public final MediaViewerFragment fragment;
    public final int position;

    public VideoPreparedListener(AccountBinding binding, int startPosition, VideoView videoView, MediaViewerFragment fragment, int position) {
        this.binding = binding;
        this.startPosition = startPosition;
        this.videoView = videoView;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // 8 is GONE; the spinner is hidden even when playback does not start.
        View progressBar = (ProgressBar) this.binding.progress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress");
        progressBar.setVisibility(8);
        int startPosition = this.startPosition;
        VideoView videoView = this.videoView;
        // A start position of 0 means playing from the beginning, so no seek is needed.
        if (startPosition > 0) {
            videoView.seekTo(startPosition);
        }
        // Only start playback when this page is the one currently shown
        GroupBinding groupBinding = this.fragment.binding;
        // The fragment's binding is null once its view is gone, in which case nothing starts.
        if (groupBinding != null) {
            ViewPager2 viewPager2 = (ViewPager2) groupBinding.pager;
            if (viewPager2 != null && viewPager2.getCurrentItem() == this.position) {
                videoView.start();
            }
        }
    }
}
