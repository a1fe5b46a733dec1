package app.chats;

import com.peltato.console.presentation.more.AboutFragment;

/**
 * Hilt's injector for {@link AboutFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface AboutFragmentInjector {
    void injectAboutFragment(AboutFragment fragment);
}
