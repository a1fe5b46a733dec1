package app.chats;

import com.peltato.console.presentation.more.ContactsFragment;

/**
 * Hilt's injector for {@link ContactsFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface ClearRowViews {
    void injectContactsFragment(ContactsFragment fragment);
}
