package app.chat3;

import android.media.MediaPlayer;

import app.avatar.AudioPlayer;

/**
 * The voice-note player's error listener (AudioPlayer.startPlayback). A first error on a clip
 * whose URL carries a media token retries once with a renewed URL from the position reached
 * (AudioPlaybackRetry.retryPlayback); an error on that retry, or one that cannot be retried,
 * resets the player to its empty state. The error always counts as handled, so MediaPlayer does
 * not go on to call the completion listener.
 */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer owner;
    public final String messageId;
    public final String source;
    public final boolean isRetry;

    public MediaErrorListener(AudioPlayer owner, String messageId, String source, boolean isRetry) {
        this.owner = owner;
        this.messageId = messageId;
        this.source = source;
        this.isRetry = isRetry;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (!isRetry) {
            int position;
            // The position may no longer be readable once the player is in the error state.
            try {
                position = mediaPlayer.getCurrentPosition();
            } catch (RuntimeException e) {
                position = 0;
            }
            if (AudioPlaybackRetry.retryPlayback(owner, messageId, source, position)) {
                return true;
            }
        }
        owner.reset();
        return true;
    }
}
