package app.pool

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager
import app.coroutines.NotificationSounds
import com.peltato.console.model.ui.NotificationSound

/**
 * Plays a notification sound inside the app, with the same sound files and audio attributes as
 * the notification channels. A new sound stops the one still playing.
 */
class SoundPlayer(context: Context) {
    private val context: Context = context.applicationContext ?: context
    private var current: Ringtone? = null

    /** NONE plays nothing; a sound that cannot be loaded is skipped silently. */
    fun play(sound: NotificationSound) {
        val uri = NotificationSounds.soundUri(context, sound) ?: return
        val ringtone = RingtoneManager.getRingtone(context, uri) ?: return
        ringtone.audioAttributes = NotificationSounds.audioAttributes
        current?.stop()
        current = ringtone
        ringtone.play()
    }
}
