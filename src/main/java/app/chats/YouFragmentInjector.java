package app.chats;

import com.peltato.console.presentation.more.YouFragment;

/**
 * Hilt's injector for {@link YouFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface YouFragmentInjector {
    void injectYouFragment(YouFragment fragment);
}
