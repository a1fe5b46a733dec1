package audio

import android.media.Ringtone

/** Plays the preview of a notification sound; [ringtone] is the one playing, null when none. */
class RingtonePlayer {
    @Volatile
    var ringtone: Ringtone? = null
}
