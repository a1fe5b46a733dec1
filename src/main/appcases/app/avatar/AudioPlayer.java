package app.avatar;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.chat3.ChatFragmentRequestJob;
import app.chat3.MediaCompletionListener;
import app.chat3.MediaErrorListener;
import app.chat3.MediaPreparedListener;
import app.chat3.PlaybackState;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The app's part of app/avatar/AudioPlayer.java: the chat screen's voice-note player (the first
 * constructor, which ChatScreenParts.AudioPlayer builds). The original's other half (its second
 * constructor with onSuccess and onError, a coil ImageRequest.Listener for avatar loads that
 * retries after a 401) is a second copy of AvatarRepository.kt's own load listener, which no file
 * builds; the original stays in the tree out of the build.
 *
 * The two constructors give the fields different meanings. The first drives audio playback. The
 * second feeds onSuccess and onError, where uiState holds the target view, mediaPlayer a label string and state
 * the expected tag. A field filled by one constructor fails its cast when used the other way.
 */
public final class AudioPlayer {
    public final Object owner;
    /** The voice-note source resolver the player was built with (AudioPlaybackRetry renews URLs through it). */
    public final ChatFragmentRequestJob url;
    public int attempt;
    public final Object uiState;
    public Object mediaPlayer;
    public final Object handler;
    public final Object progressTicker;
    public final Object state;
    public boolean prepared;

    public AudioPlayer(LifecycleCoroutineScope owner, ChatFragmentRequestJob requestJob) {
        this.owner = owner;
        this.url = requestJob;
        this.handler = new Handler(Looper.getMainLooper());
        this.state = StateFlowKt.MutableStateFlow(new PlaybackState(null, 15));
        this.uiState = FlowKt.asStateFlow((MutableStateFlow) this.state);
        // The ticker is posted on the main-looper handler by start and removed by pause and reset.
        this.progressTicker = new a6.k_2(16, this);
    }

    public void pause() {
        MutableStateFlow mutableStateFlow = (MutableStateFlow) this.state;
        MediaPlayer mediaPlayer = (MediaPlayer) this.mediaPlayer;
        if (mediaPlayer != null) {
            // Only a playing player is paused, but the ticker is cancelled either way.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
        ((Handler) this.handler).removeCallbacks((a6.k_2) this.progressTicker);
        // With no message attached, the state is left as it is.
        if (((PlaybackState) mutableStateFlow.getValue()).messageId != null) {
            PlaybackState copy = PlaybackState.copy((PlaybackState) mutableStateFlow.getValue(), false, 0, 0, 13);
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(copy);
        }
    }

    /**
     * Listeners are attached before the source is set. Any exception from setDataSource or
     * prepareAsync releases the player and restores the empty state through reset.
     */
    public void startPlayback(String messageId, String source, int startPosition, boolean isRetry) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(1).build());
        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this, startPosition, mediaPlayer, messageId));
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, mediaPlayer));
        mediaPlayer.setOnErrorListener(new MediaErrorListener(this, messageId, source, isRetry));
        this.mediaPlayer = mediaPlayer;
        try {
            mediaPlayer.setDataSource(source);
            MediaPlayer currentPlayer = (MediaPlayer) this.mediaPlayer;
            if (currentPlayer != null) {
                currentPlayer.prepareAsync();
            }
        } catch (Exception e) {
            reset();
        }
    }

    public void reset() {
        // Every reset increments attempt, so it no longer equals any value captured before this
        // call.
        this.attempt++;
        ((Handler) this.handler).removeCallbacks((a6.k_2) this.progressTicker);
        MediaPlayer mediaPlayer = (MediaPlayer) this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // With the field cleared, later start calls return at once and pause only cancels the
        // ticker.
        this.mediaPlayer = null;
        this.prepared = false;
        MutableStateFlow mutableStateFlow = (MutableStateFlow) this.state;
        PlaybackState playbackState = new PlaybackState(null, 15);
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(playbackState);
    }

    public void start() {
        a6.k_2 taskRunnable = (a6.k_2) this.progressTicker;
        Handler handler = (Handler) this.handler;
        MutableStateFlow mutableStateFlow = (MutableStateFlow) this.state;
        MediaPlayer mediaPlayer = (MediaPlayer) this.mediaPlayer;
        if (mediaPlayer == null) {
            return;
        }
        // Before preparation, start only marks the state as playing and returns without starting
        // the player.
        if (!this.prepared) {
            PlaybackState copy = PlaybackState.copy((PlaybackState) mutableStateFlow.getValue(), true, 0, 0, 13);
            mutableStateFlow.getClass();
            mutableStateFlow.setValue(copy);
            return;
        }
        mediaPlayer.start();
        PlaybackState playingCopy = PlaybackState.copy((PlaybackState) mutableStateFlow.getValue(), true, 0, mediaPlayer.getDuration(), 5);
        mutableStateFlow.getClass();
        mutableStateFlow.setValue(playingCopy);
        // Removing before posting keeps at most one ticker queued when start is called repeatedly.
        handler.removeCallbacks(taskRunnable);
        handler.post(taskRunnable);
    }
}
