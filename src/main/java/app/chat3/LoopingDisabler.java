/*
 * Turns looping off on each MediaPlayer as soon as it is prepared.
 */
package app.chat3;

import android.media.MediaPlayer;

public final class LoopingDisabler implements MediaPlayer.OnPreparedListener {
  @Override
  public final void onPrepared(MediaPlayer player) {
    player.setLooping(false);
  }
}
