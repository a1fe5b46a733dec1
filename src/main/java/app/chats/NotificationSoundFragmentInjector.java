package app.chats;

import com.peltato.console.presentation.more.NotificationSoundFragment;

/**
 * Hilt's injector for {@link NotificationSoundFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface NotificationSoundFragmentInjector {
    void injectNotificationSoundFragment(NotificationSoundFragment fragment);
}
