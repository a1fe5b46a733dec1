/*
 * Maps each NotificationSound to a string resource for its title and to the Uri used as a
 * channel's sound. It also holds the AudioAttributes that NotificationController.applyChannels
 * gives every channel it creates. Both lookups reject null.
 */
package app.coroutines;

import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.provider.Settings;

import com.peltato.console.R;
import com.peltato.console.model.ui.NotificationSound;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationSounds {
    public static final AudioAttributes audioAttributes;

    static {
        // Notification usage with sonification content
        AudioAttributes audioAttributesBuild = new AudioAttributes.Builder().setUsage(5).setContentType(4).build();
        Intrinsics.checkNotNullExpressionValue(audioAttributesBuild, "build(...)");
        audioAttributes = audioAttributesBuild;
    }

    /**
     * The default branch throws for any sound not listed, so a sound with no title fails here
     * instead of getting a wrong label.
     */
    public static int soundTitleRes(NotificationSound sound) {
        Intrinsics.checkNotNullParameter(sound, "sound");
        switch (sound) {
            case NONE:
                return R.string.notif_sound_none;
            case DEFAULT:
                return R.string.notif_sound_default;
            case NOTE:
                return R.string.notif_sound_note;
            case CHIME:
                return R.string.notif_sound_chime;
            case POP:
                return R.string.notif_sound_pop;
            case PING:
                return R.string.notif_sound_ping;
            case BELL:
                return R.string.notif_sound_bell;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static Uri soundUri(Context context, NotificationSound sound) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sound, "sound");
        switch (sound) {
            case NONE:
                return null;
            case DEFAULT:
                return Settings.System.DEFAULT_NOTIFICATION_URI;
            default:
                return new Uri.Builder().scheme("android.resource").authority(context.getPackageName()).appendPath("raw").appendPath("notif_" + sound.getWire()).build();
        }
    }
}
