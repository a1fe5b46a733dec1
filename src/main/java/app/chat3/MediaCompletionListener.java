/*
 * Handles the end of playback for an AudioPlayer: it stops the progress ticks, publishes an
 * updated playback state and rewinds the player.
 */
package app.chat3;

import android.media.MediaPlayer;
import android.os.Handler;

import app.avatar.AudioPlayer;
import app.dispatch.TaskRunnable;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer owner;
    public final MediaPlayer player;

    public MediaCompletionListener(AudioPlayer audioPlayer, MediaPlayer mediaPlayer) {
        this.owner = audioPlayer;
        this.player = mediaPlayer;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.owner;
        Handler handler = (Handler) audioPlayer.handler;
        TaskRunnable taskRunnable = (TaskRunnable) audioPlayer.progressTicker;
        // Removing the ticker first stops progress updates for a track that has already finished.
        handler.removeCallbacks(taskRunnable);
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = (kotlinx.coroutines.flow.MutableStateFlow) audioPlayer.state;
        stateFlow.setValue(PlaybackState.copy$default((PlaybackState) stateFlow.getValue(), false, 0, 0, 9));
        // Rewinding to zero makes the next start play from the beginning.
        this.player.seekTo(0);
    }
}
