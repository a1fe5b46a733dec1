package app.chats;

import com.peltato.console.presentation.more.HelpFragment;

/**
 * Hilt's injector for {@link HelpFragment}: the fragment component implements it, and the fragment's
 * Hilt base casts its generated component to it on attach.
 */
public interface HelpFragmentInjector {
    void injectHelpFragment(HelpFragment fragment);
}
