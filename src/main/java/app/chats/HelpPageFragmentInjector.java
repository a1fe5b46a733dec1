package app.chats;

import com.peltato.console.presentation.more.HelpPageFragment;

/**
 * Hilt's injector for {@link HelpPageFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface HelpPageFragmentInjector {
    void injectHelpPageFragment(HelpPageFragment fragment);
}
