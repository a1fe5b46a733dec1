package app.chats;

import com.peltato.console.presentation.more.NotificationsFragment;

/**
 * Hilt's injector for {@link NotificationsFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface NotificationsFragmentInjector {
    void injectNotificationsFragment(NotificationsFragment fragment);
}
