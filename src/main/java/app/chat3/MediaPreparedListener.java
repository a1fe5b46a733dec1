/*
 * Runs once the MediaPlayer has prepared a source. It marks the AudioPlayer prepared, restores a
 * saved position, and starts playback if it is still requested.
 */
package app.chat3;

import android.media.MediaPlayer;

import app.avatar.AudioPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioPlayer owner;
    public final MediaPlayer player;
    public final int seekPosition;
    public final String uri;

    public MediaPreparedListener(AudioPlayer audioPlayer, int i, MediaPlayer mediaPlayer, String str) {
        this.owner = audioPlayer;
        this.seekPosition = i;
        this.player = mediaPlayer;
        this.uri = str;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.owner;
        audioPlayer.prepared = true;
        kotlinx.coroutines.flow.MutableStateFlow stateFlow = (kotlinx.coroutines.flow.MutableStateFlow) audioPlayer.state;
        int i = this.seekPosition;
        // A position of zero or less skips the seek, so playback begins at the start.
        if (i > 0) {
            this.player.seekTo(i);
        }
        // Starts playback only if the state still refers to this uri and is marked playing. If
        // another message was selected while preparing, messageId differs and nothing starts.
        if (kotlin.jvm.internal.Intrinsics.areEqual(((PlaybackState) stateFlow.getValue()).messageId, this.uri) && ((PlaybackState) stateFlow.getValue()).playing) {
            audioPlayer.start();
        }
    }
}
